/*
 * Same as the cancel button: the close image dismisses the medication dialog and requests the log
 * settings again with the "checkmessage" tag, sending no update.
 */
package com.nf.health.app.activity;

import android.app.AlertDialog;
import android.view.View;

class InforSetMedicineCloseListener
    implements android.view.View.OnClickListener
{
    final InforSetMedicineSwitchListener owner;
    private final AlertDialog dialog;

    InforSetMedicineCloseListener(InforSetMedicineSwitchListener owner, AlertDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
        owner.activity.healthApi.getLogSetting("checkmessage");
    }
}
