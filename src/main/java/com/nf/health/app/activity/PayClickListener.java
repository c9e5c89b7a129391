/*
 * Checks the card password typed into DoctorSelectedActivity, where CardNumberTextWatcher inserts
 * spaces, and pays for majorId with it through payMajorByCard.
 */
package com.nf.health.app.activity;

import android.text.TextUtils;
import android.view.View;

import com.nf.health.app.util.KeyboardUtils;

class PayClickListener implements View.OnClickListener {
    final DoctorSelectedActivity activity;

    PayClickListener(DoctorSelectedActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        KeyboardUtils.hideKeyboard(activity, activity.passwordInput);
        String password = activity.passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            activity.showToast("密码不能为空");
        } else {
            // Spaces are stripped first, so exactly 20 other characters are needed; five groups of
            // four typed with their 4 separators make 24 characters, which passes.
            password = password.replaceAll(" ", "");

            if (password.length() == 20) {
                activity.healthApi.payMajorByCard(password, activity.majorId, "pay");
            } else {
                activity.showToast("请输入正确的20位密码");
            }
        }
    }
}
