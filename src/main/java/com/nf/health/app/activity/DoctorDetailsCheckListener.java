/*
 * Copies a check box's state into the doctor-details activity's buyGoodsChecked flag, so the flag
 * follows every check and uncheck.
 */
package com.nf.health.app.activity;

import android.widget.CompoundButton;

class DoctorDetailsCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DoctorDetailsActivity activity;
    
    DoctorDetailsCheckListener(final DoctorDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        this.activity.buyGoodsChecked = isChecked;
    }
}
