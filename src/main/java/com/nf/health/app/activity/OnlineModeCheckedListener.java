/*
 * Switches DoctorOnlineActivity between its consult and detection panels when the radio selection
 * changes, hiding one panel, showing the other and setting the right icon. activity.type selects
 * where dotBitmap appears: 2 marks consult, 1 marks detection, 3 marks both, and any other value
 * shows iconBitmap.
 */
package com.nf.health.app.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.nf.health.app.R;
import com.nf.health.app.util.KeyboardUtils;

class OnlineModeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final DoctorOnlineActivity activity;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_online_consult: {
                activity.consultLayout.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the hidden panel's layout space, unlike GONE.
                activity.detectionLayout.setVisibility(View.INVISIBLE);
                if (activity.type == 2 || activity.type == 3)
                    activity.rightIcon.setImageBitmap(activity.dotBitmap);
                else
                    activity.rightIcon.setImageBitmap(activity.iconBitmap);
                break;
            }
            case R.id.rb_online_detection: {
                // The keyboard tied to questionInput is hidden before the detection panel is
                // shown.
                KeyboardUtils.hideKeyboard(activity, activity.questionInput);
                activity.consultLayout.setVisibility(View.INVISIBLE);
                activity.detectionLayout.setVisibility(View.VISIBLE);
                if (activity.type == 1 || activity.type == 3)
                    activity.rightIcon.setImageBitmap(activity.dotBitmap);
                else
                    activity.rightIcon.setImageBitmap(activity.iconBitmap);
                break;
            }
        }
    }

    OnlineModeCheckedListener(DoctorOnlineActivity activity) {
        super();
        this.activity = activity;
    }
}
