/*
 * Close button on the search screen; finishing the activity returns to the screen that opened it.
 */
package com.nf.health.app.activity;

import android.view.View;

class SearchCloseListener implements View.OnClickListener {
    
    SearchCloseListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    public void onClick(View v) {
        activity.finish();
    }
    
    final SearchActivity activity;
}
