/*
 * Search button handler. It hides the history list, stores the typed keyword in the search history
 * database if it is not there yet, closes the keyboard and reloads results from page one.
 */
package com.nf.health.app.activity;

import android.view.View;

import com.nf.health.app.models.SQLite_Vo;
import com.nf.health.app.util.KeyboardUtils;
import com.nf.health.app.util.SearchHistoryDb;

class SearchAddKeywordListener implements View.OnClickListener {
    
    SearchAddKeywordListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    public void onClick(View v) {
        activity.resultListView.setVisibility(View.GONE);
        activity.clearButton.setVisibility(View.GONE);
        SearchHistoryDb historyDb = new SearchHistoryDb(activity);
        // The duplicate check is a substring test against the string form of queryAll's result, so
        // a keyword already contained in that text is not stored again.
        if (!historyDb.queryAll().toString()
                .contains(activity.searchEdit.getText().toString())) {
            // Both branches insert the same row with type "1". That is the type the history clear
            // button deletes.
            if (activity.history.size() == 0) {
                historyDb.insert(new SQLite_Vo(0,
                        activity.searchEdit
                                .getText().toString(), "1"));
            } else {
                historyDb.insert(new SQLite_Vo(0,
                        activity.searchEdit
                                .getText().toString(), "1"));
            }
        }
        KeyboardUtils.hideKeyboard(activity,
                activity.searchEdit);
        // The page is reset before loading, so "refresh" fetches the first page.
        activity.page = 1;
        activity.loadData("refresh");
    }
    
    final SearchActivity activity;
}
