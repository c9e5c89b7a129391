/*
 * Click handler for EndCheckActivity whose onClick does nothing, so the view it is attached to
 * reacts to no click.
 */
package com.nf.health.app.activity;

import android.view.View;

class EndCheckNoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {}

    final EndCheckActivity activity;

    EndCheckNoOpClickListener(EndCheckActivity activity) {
        super();
        this.activity = activity;
    }
}
