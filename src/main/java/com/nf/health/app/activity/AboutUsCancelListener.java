/*
 * Dialog button callback for the about screen that cancels its dialog whenever pressed, whatever
 * button index arrives.
 */
package com.nf.health.app.activity;

import android.content.DialogInterface;

class AboutUsCancelListener implements DialogInterface.OnClickListener {

    AboutUsCancelListener(AboutUsActivity aboutUsActivity) {
        activity = aboutUsActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
    
    final AboutUsActivity activity;
}
