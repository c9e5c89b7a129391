/*
 * Click handler that dismisses the popup window it was built with, whichever view was clicked.
 */
package com.nf.health.app.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {
    final DoctorDetailsActivity activity;
    private final PopupWindow popup;
    
    PopupDismissListener(final DoctorDetailsActivity activity, final PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }
    
    @Override
    public void onClick(final View v) {
        popup.dismiss();
    }
}
