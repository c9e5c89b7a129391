/*
 * Drives live doctor search from the search box. On each text change it toggles the clear icon,
 * makes the result list visible and, when there is text, sends a search request tagged
 * "searchDoctor".
 */
package com.nf.health.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class HealthyWenDaSearchTextWatcher implements TextWatcher
{
    final HealthyWenDaActivity activity;

    HealthyWenDaSearchTextWatcher(HealthyWenDaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        if(activity.searchEdit.isHasFoucs())
            activity.searchEdit.setClearIconVisible(s.length() > 0);
        // The list is made visible even when the text has just become empty. No search is sent in
        // that case.
        if(activity.searchListView.getVisibility() == View.GONE)
            activity.searchListView.setVisibility(View.VISIBLE);
        if(s.length() > 0)
            activity.healthApi.searchDoctors(activity.searchEdit.getText().toString(), "searchDoctor");
    }
}
