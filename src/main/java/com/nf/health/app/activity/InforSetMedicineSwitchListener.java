/*
 * Toggles medicValue, a "y" or "n" string, when its switch changes. The new state comes from that
 * string, not from isChecked. Turning off sets "n" at once and shows a confirmation dialog whose
 * OK, cancel and close controls get the three Medicine listeners. Turning on sets "y" and sends
 * the update right away. Every update sends soundValue, safetyValue and medicValue together.
 */
package com.nf.health.app.activity;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;

class InforSetMedicineSwitchListener
    implements CompoundButton.OnCheckedChangeListener
{
    final InforSetActivity activity;

    InforSetMedicineSwitchListener(InforSetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if(activity.medicValue.equals("y"))
        {
            // medicValue is set before the dialog appears, so all three dialog listeners see "n".
            // Only OK sends it; cancel and close just request the settings again.
            activity.medicValue = "n";
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.test, null);
            TextView messageText = (TextView)view.findViewById(R.id.text_message);
            android.widget.ImageView closeImage = (ImageView)view.findViewById(R.id.quxiao_image);
            Button okButton = (Button)view.findViewById(R.id.ok_btn);
            Button cancelButton = (Button)view.findViewById(R.id.no_btn);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            // The dialog is shown before the message and listeners are set. Its views come from
            // the inflated layout, so they can still be changed after show.
            dialog.show();
            messageText.setText("\u5173\u95ED\u7528\u836F\u63D0\u9192\uFF0C\u60A8\u7684\u5403\u836F\u65F6\u95F4\u5C06\u4E0D\u4F1A\u5F97\u5230\u7CFB\u7EDF\u63D0\u9192\uFF0C\u662F\u5426\u7EE7\u7EED\u5173\u95ED");
            okButton.setOnClickListener(new InforSetMedicineOkListener(this, dialog));
            cancelButton.setOnClickListener(new InforSetMedicineCancelListener(this, dialog));
            closeImage.setOnClickListener(new InforSetMedicineCloseListener(this, dialog));
        } else
        {
            activity.medicValue = "y";
            activity.healthApi.updateLogSetting(activity.soundValue, activity.safetyValue, activity.medicValue, "SettingMsgSound");
        }
    }
}
