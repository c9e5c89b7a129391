/*
 * Shows the search box's clear icon only while the box has focus and holds text.
 */
package com.nf.health.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    
    SearchTextWatcher(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without focus the icon is left as it is. With focus, non-empty text shows it and empty
        // text hides it.
        if (activity.searchEdit.isHasFoucs()) {
            activity.searchEdit
                    .setClearIconVisible(s.length() > 0);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    public void afterTextChanged(Editable s) {
    }
    
    final SearchActivity activity;
}
