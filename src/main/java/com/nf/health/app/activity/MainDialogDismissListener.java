/*
 * Closes whichever dialog it is attached to when that button is pressed, and changes no activity
 * state.
 */
package com.nf.health.app.activity;

import android.content.DialogInterface;

class MainDialogDismissListener
    implements android.content.DialogInterface.OnClickListener
{
    final MainActivity activity;

    MainDialogDismissListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
