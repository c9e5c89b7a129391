/*
 * Records the gender picked in the nickname registration step by writing a code into the
 * activity's sex field each time the radio selection changes.
 */
package com.nf.health.app.activity;

import android.widget.RadioGroup;

import com.nf.health.app.R;

class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
    
    GenderCheckListener(RegisterNickActivity registerNickActivity) {
        activity = registerNickActivity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.radio_man:
            // Male is stored as "1" and female as "2". Any other id leaves the previous value
            // untouched.
            activity.sex = "1";
            break;
        case R.id.radio_woman:
            activity.sex = "2";
            break;
        default:
            break;
        }
    }
    
    final RegisterNickActivity activity;
}
