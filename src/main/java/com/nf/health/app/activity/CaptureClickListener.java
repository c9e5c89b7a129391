/*
 * On click, snapshots avatarFrame into a bitmap stored as EndCheckActivity.shareBitmap, then runs
 * the activity's share dialog, authorization and platform-sharing steps.
 */
package com.nf.health.app.activity;

import android.view.View;

class CaptureClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        activity.avatarFrame.buildDrawingCache();
        activity.avatarFrame.setDrawingCacheEnabled(true);
        activity.shareBitmap = activity.avatarFrame.getDrawingCache();
        // shareBitmap is assigned before these three calls, which run in this fixed order.
        activity.showShareDialog();
        activity.authorizeShare();
        activity.shareToPlatforms();
    }

    final EndCheckActivity activity;

    CaptureClickListener(EndCheckActivity activity) {
        super();
        this.activity = activity;
    }
}
