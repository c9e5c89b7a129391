/*
 * Opens a confirmation dialog to delete the member at the reported position each time a list row
 * reports swipe progress, whatever the state or progress values. The position is first stored in
 * FamilyListActivity.selectedIndex, which ConfirmDeleteClickListener reads to choose the user id;
 * CancelDeleteClickListener only dismisses.
 */
package com.nf.health.app.activity;

import android.view.View;

import com.nf.health.app.callback.SwipeProgressListener;

class FamilyDeleteCallback implements SwipeProgressListener {
    final FamilyListActivity activity;

    public void onSwipeProgress(View view, int state, int position, int vProgress) {
        activity.selectedIndex = position;
        com.nf.health.app.customview.MyDialog.Builder builder = new com.nf.health.app.customview.MyDialog.Builder(activity);
        builder.setTitle("\u5220\u9664\u63D0\u793A");
        builder.setMessage((new StringBuilder("\u786E\u5B9A\u8981\u5220\u9664")).append(activity.members.get(position).getUserid()).append("?")
                .toString());
        builder.setPositiveButton("\u786E\u5B9A", new ConfirmDeleteClickListener(this));
        builder.setNegativeButton("\u53D6\u6D88", new CancelDeleteClickListener(this));
        com.nf.health.app.customview.MyDialog dialog = builder.create();
        // Touching outside does not close the dialog, so one of the two buttons must be pressed.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    FamilyDeleteCallback(FamilyListActivity activity) {
        super();
        this.activity = activity;
    }
}
