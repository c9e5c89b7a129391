/*
 * Check-change handler for a box inside a popup. It copies the new state into buyGoodsChecked and
 * into the activity's protocolBox, then dismisses the popup, so the popup and the page end in the
 * same state.
 */
package com.nf.health.app.activity;

import android.widget.CompoundButton;
import android.widget.PopupWindow;

class DoctorDetailsPopupCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DoctorDetailsActivity activity;
    private final PopupWindow popup;
    
    DoctorDetailsPopupCheckListener(final DoctorDetailsActivity activity, final PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }
    
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        this.activity.buyGoodsChecked = isChecked;
        this.activity.protocolBox.setChecked(isChecked);
        popup.dismiss();
    }
}
