/*
 * Validates three typed urine readings, and only when all of them pass, hands the fragment's
 * stored readings to loadHelper.addDeviceUrine with the tag AddDeviceUrine. The text of
 * bilirubinInput, scaleInput and phInput is copied into phValue, glucoseLevel and
 * occultBloodLevel. Those three fields are checked in that order, first for emptiness, then for
 * number format, then for range. The first check that fails shows its toast and ends the click, so
 * at most one message appears.
 */
package com.nf.health.app.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.nf.health.app.util.Validator;

class UrineSaveClickListener implements View.OnClickListener {
    final UrineDataFragment fragment;

    UrineSaveClickListener(UrineDataFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View v) {
        this.fragment.phValue = this.fragment.bilirubinInput.getText().toString();
        this.fragment.glucoseLevel = this.fragment.scaleInput.getText().toString();
        this.fragment.occultBloodLevel = this.fragment.phInput.getText().toString();
        if (TextUtils.isEmpty(this.fragment.phValue)) {
            this.fragment.showToast("尿胆原值不可为空");
        } else if (TextUtils.isEmpty(this.fragment.glucoseLevel)) {
            this.fragment.showToast("比重值不可为空");
        } else if (TextUtils.isEmpty(this.fragment.occultBloodLevel)) {
            this.fragment.showToast("PH原值不可为空");
        } else if (!Validator.isNumber(this.fragment.phValue)) {
            this.fragment.showToast("尿胆原值格式不正确");
        } else if (!Validator.isNumber(this.fragment.glucoseLevel)) {
            this.fragment.showToast("比重值格式不正确");
        } else if (!Validator.isNumber(this.fragment.occultBloodLevel)) {
            this.fragment.showToast("PH原值格式不正确");
        } else {
            // Parsing happens after the format checks, so parseFloat only sees strings that
            // Validator.isNumber accepted.
            float bilirubin = Float.parseFloat(this.fragment.phValue);
            float glucose = Float.parseFloat(this.fragment.glucoseLevel);
            float blood = Float.parseFloat(this.fragment.occultBloodLevel);
            System.out.println(0.2F);
            System.out.println(bilirubin);
            System.out.println(8.0F);
            // The ranges are inclusive: 0.2 to 8.0, 1.005 to 1.03 and 5.0 to 8.5. The negated form
            // also rejects NaN. For example, a glucoseLevel of 1.04 fails the second range.
            if (!(0.2F <= bilirubin && bilirubin <= 8.0F)) {
                this.fragment.showToast("尿胆原值不在范围之内");
            } else if (!(1.005F <= glucose && glucose <= 1.03F)) {
                this.fragment.showToast("比重值不在范围之内");
            } else if (!(5.0F <= blood && blood <= 8.5F)) {
                this.fragment.showToast("PH原值不在范围之内");
            } else {
                this.fragment.loadHelper.addDeviceUrine(this.fragment.redBloodCellLevel, this.fragment.whiteBloodCellLevel, this.fragment.nitriteLevel, this.fragment.glucoseLevel, this.fragment.scaleValue, this.fragment.occultBloodLevel, this.fragment.bilirubinLevel, this.fragment.phValue, this.fragment.proteinLevel, this.fragment.ketoneLevel, "AddDeviceUrine");
            }
        }
    }
}
