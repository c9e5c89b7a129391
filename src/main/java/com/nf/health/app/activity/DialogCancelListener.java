/*
 * Negative-button callback for a dialog raised from the about-screen update click. Pressing it
 * cancels that dialog and does nothing else.
 */
package com.nf.health.app.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    DialogCancelListener(AboutUsUpdateClickListener aboutUsUpdateClickListener) {
        host = aboutUsUpdateClickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
    
    final AboutUsUpdateClickListener host;
}
