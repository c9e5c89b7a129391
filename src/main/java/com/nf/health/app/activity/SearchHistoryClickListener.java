/*
 * Deletes the type "1" search history from the database, rebinds the list to whatever rows remain
 * and hides the clear button.
 */
package com.nf.health.app.activity;

import android.view.View;

import com.nf.health.app.adapter.BluetoothDeviceAdapter;
import com.nf.health.app.models.SQLite_Vo;
import com.nf.health.app.util.SearchHistoryDb;

import java.util.List;

class SearchHistoryClickListener implements View.OnClickListener {
    
    SearchHistoryClickListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    public void onClick(View v) {
        SearchHistoryDb db = new SearchHistoryDb(activity);
        db.deleteByType("1");
        List<SQLite_Vo> list = db.queryAll();
        // A new adapter is built from the remaining database rows rather than reusing the
        // activity's history list.
        BluetoothDeviceAdapter searchAdapter = new BluetoothDeviceAdapter(
                activity, list);
        activity.resultListView.setAdapter(searchAdapter);
        searchAdapter.notifyDataSetChanged();

        activity.clearButton.setVisibility(View.GONE);
    }
    
    final SearchActivity activity;
}
