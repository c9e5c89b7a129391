/*
 * Key listener for a settings dialog that kills the app's own process when the back key reaches
 * the dialog.
 */
package com.nf.health.app.activity;

import android.content.DialogInterface;
import android.os.Process;
import android.view.KeyEvent;

class ExitKeyListener implements DialogInterface.OnKeyListener {
    
    ExitKeyListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the back key is acted on; every other key goes straight to the return.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Process.killProcess(Process.myPid());
        }
        // Returning false leaves other keys unconsumed, so the dialog handles them normally.
        return false;
    }
    
    final SettingActivity activity;
}
