/*
 * Click handler that finishes FamilyAddActivity and adds nothing.
 */
package com.nf.health.app.activity;

import android.view.View;

class FamilyAddFinishClickListener implements View.OnClickListener {
    final FamilyAddActivity activity;

    public void onClick(View view) {
        activity.finish();
    }

    FamilyAddFinishClickListener(FamilyAddActivity activity) {
        super();
        this.activity = activity;
    }
}
