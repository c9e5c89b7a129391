/*
 * Click handler for EndCheckActivity that asks the shared AppManager singleton to clear its
 * activity stack instead of acting on the activity directly.
 */
package com.nf.health.app.activity;

import android.view.View;

import com.nf.health.app.util.AppManager;

class EndCheckClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        AppManager.getInstance().clearActivityStack();
        AppManager.getInstance().clearActivityStack();
    }

    final EndCheckActivity activity;

    EndCheckClickListener(EndCheckActivity activity) {
        super();
        this.activity = activity;
    }
}
