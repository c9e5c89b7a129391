/*
 * Menu callback for EndCheckActivity: position 0 opens a CustomShareBoard at the bottom of the
 * window's decor view, and other positions do nothing.
 */
package com.nf.health.app.activity;

import android.view.Gravity;

import com.nf.health.app.callback.ItemPositionListener;
import com.nf.health.app.customview.CustomShareBoard;

class ShareMenuCallback implements ItemPositionListener {
    final EndCheckActivity activity;

    public void onPositionChanged(int position) {
        switch (position) {
            case 0: {
                CustomShareBoard shareBoard = new CustomShareBoard(activity);
                // Gravity.BOTTOM with zero offsets puts the board at the bottom edge of the
                // window.
                shareBoard.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            }
        }
    }

    ShareMenuCallback(EndCheckActivity activity) {
        super();
        this.activity = activity;
    }
}
