/*
 * Handles the confirm button of the scan-result dialog. When the capture screen was opened with
 * the doc-advice flag, it finishes that screen and opens MyDoctorActivity if the scanned text
 * contains 医生, or MyDocAdviceActivity if not. Otherwise it sets RESULT_OK and finishes, so control
 * goes back to the caller.
 */
package com.nf.health.app.zxing;

import android.app.Activity;
import android.content.DialogInterface;

import com.nf.health.app.activity.MyDocAdviceActivity;
import com.nf.health.app.activity.MyDoctorActivity;
import com.nf.health.app.util.ActivityNavigator;

class DialogClickListener implements DialogInterface.OnClickListener {
    final CaptureActivity activity;
    private final String scannedText;

    DialogClickListener(CaptureActivity activity, String scannedText) {
        this.activity = activity;
        this.scannedText = scannedText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.openedFromDocAdvice) {
            if (scannedText.contains("医生")) {
                ActivityNavigator.startActivityAndFinish(activity, MyDoctorActivity.class);
            } else {
                ActivityNavigator.startActivityAndFinish(activity, MyDocAdviceActivity.class);
            }
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

}
