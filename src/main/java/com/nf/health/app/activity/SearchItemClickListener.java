/*
 * Runs a search for a tapped history entry. It fills the search box with the entry's name, hides
 * the history list and keyboard, and reloads results from page one.
 */
package com.nf.health.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.nf.health.app.util.KeyboardUtils;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    
    SearchItemClickListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        activity.searchEdit.setText(activity.history.get(position).getName());
        // The caret is moved to the end only when the name is non-empty.
        if (!TextUtils.isEmpty(activity.history.get(position)
                .getName())) {
            activity.searchEdit.setSelection(activity.history.get(position).getName()
                    .length());
        }

        activity.resultListView.setVisibility(View.GONE);
        activity.clearButton.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(activity,
                activity.searchEdit);
        // Resetting page to 1 makes "refresh" start from the first page, as
        // SearchRefreshLoadListener does.
        activity.page = 1;
        activity.loadData("refresh");
    }
    
    final SearchActivity activity;
}
