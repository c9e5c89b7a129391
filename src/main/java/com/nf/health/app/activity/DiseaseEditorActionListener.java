/*
 * Editor-action handler for the disease-history input. It checks the typed text and appends it to
 * the activity's disease list. Then it always clears the field, hides the keyboard, and shows
 * either the list or the empty-list reminder.
 */
package com.nf.health.app.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class DiseaseEditorActionListener implements TextView.OnEditorActionListener {
    final DiseaseHistoryActivity activity;
    
    DiseaseEditorActionListener(final DiseaseHistoryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        final InputMethodManager manager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Four entries is the limit: with four already present the add is refused with a toast,
        // and the typed text is still cleared below.
        if (this.activity.diseases.size() < 4) {
            if (!TextUtils.isEmpty(v.getText().toString())) {
                // Duplicates are found by exact, case-sensitive equality, so "Flu" is refused
                // after "Flu" but accepted after "flu".
                if (!this.activity.diseases.contains(v.getText().toString()) && v.getText().toString() != "") {
                    this.activity.diseases.add(v.getText().toString());
                    this.activity.adapter.notifyDataSetChanged();
                } else {
                    this.activity.showToast("已存在的病史....");
                }
            } else {
                this.activity.showToast("不能添加空内容...");
            }
        } else {
            this.activity.showToast("只能添加四条病史...");
        }
        // This runs on every outcome, so refused or empty input is discarded as well.
        v.setText(null);
        manager.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 0);
        if (this.activity.diseases.size() > 0) {
            this.activity.remindView.setVisibility(View.GONE);
            this.activity.listView.setVisibility(View.VISIBLE);
        } else {
            this.activity.remindView.setVisibility(View.VISIBLE);
            this.activity.listView.setVisibility(View.GONE);
        }
        // Returning false leaves the action unconsumed, so the widget's default handling for it
        // still runs.
        return false;
    }
}
