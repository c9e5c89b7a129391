/*
 * Click handler that closes EndCheckActivity by calling finish on it.
 */
package com.nf.health.app.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    public void onClick(View v) {
        activity.finish();
    }

    final EndCheckActivity activity;

    FinishClickListener(EndCheckActivity activity) {
        super();
        this.activity = activity;
    }
}
