/*
 * Reads name, phone and id card from the three EditTexts it was built with. When name and phone
 * are filled in, it dismisses activity.dialog and calls createChineseMedicineEvaluation with the
 * stored type, tagged "commitDetail".
 */
package com.nf.health.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

class SubmitDetailClickListener implements View.OnClickListener {
    final DoctorDetectionActivity activity;

    @Override
    public void onClick(View v) {
        String name = nameInput.getText().toString();
        String phone = phoneInput.getText().toString();
        String idCard = idCardInput.getText().toString();
        // Id card may be empty; only name and phone are required, otherwise a toast is shown and
        // nothing is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            activity.showToast("姓名或电话为空");
        } else {
            // dialog may be null, so it is checked before dismissing.
            if (activity.dialog != null)
                activity.dialog.dismiss();
            activity.healthApi.createChineseMedicineEvaluation(type, name, phone, idCard, "commitDetail");
        }
    }

    SubmitDetailClickListener(DoctorDetectionActivity activity, EditText nameInput, EditText phoneInput, EditText idCardInput, String type) {
        super();
        this.nameInput = nameInput;
        this.activity = activity;
        this.phoneInput = phoneInput;
        this.idCardInput = idCardInput;
        this.type = type;
    }

    private final String type;
    private final EditText nameInput;
    private final EditText phoneInput;
    private final EditText idCardInput;
}
