/*
 * Checks the two input fields of FamilyAddActivity and shows a toast at the first empty one;
 * otherwise it shows loading and sends an "add" family-member request with both values.
 */
package com.nf.health.app.activity;

import android.view.View;

class FamilyAddSubmitClickListener implements View.OnClickListener {
    final FamilyAddActivity activity;

    public void onClick(View view) {
        // Only emptiness is checked, so a value of spaces passes and is sent as typed.
        if (activity.userIdEdit.getText().toString().length() == 0) {
            activity.showToast("\u8D26\u53F7\u4E0D\u80FD\u4E3A\u7A7A");
        } else if (activity.codeEdit.getText().toString().length() == 0) {
            activity.showToast("\u5BC6\u7801\u4E0D\u80FD\u4E3A\u7A7A");
        } else {
            activity.showLoading();
            activity.healthApi.manageFamilyMember("add", activity.userIdEdit.getText().toString(), activity.codeEdit.getText().toString(),
                    "add");
        }
    }

    FamilyAddSubmitClickListener(FamilyAddActivity activity) {
        super();
        this.activity = activity;
    }
}
