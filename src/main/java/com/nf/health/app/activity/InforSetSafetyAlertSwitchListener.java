/*
 * Toggles safetyValue, a "y" or "n" string, when its switch changes. The state comes from the
 * string, not isChecked. Turning off sets "n" at once and opens a confirmation dialog wired to the
 * SafetyAlert OK, cancel and close listeners. Turning on sets "y" and sends the update at once.
 * Each update carries all three values.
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

class InforSetSafetyAlertSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    final InforSetActivity activity;

    InforSetSafetyAlertSwitchListener(InforSetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if(activity.safetyValue.equals("y"))
        {
            // The value changes before the user answers, so the dialog listeners see "n". Only OK
            // sends it to the server.
            activity.safetyValue = "n";
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.test, null);
            TextView messageText = (TextView)view.findViewById(R.id.text_message);
            android.widget.ImageView closeImage = (ImageView)view.findViewById(R.id.quxiao_image);
            Button okButton = (Button)view.findViewById(R.id.ok_btn);
            Button cancelButton = (Button)view.findViewById(R.id.no_btn);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            // The dialog is shown first, and the text and listeners are attached afterwards to the
            // views it already holds.
            dialog.show();
            messageText.setText("\u5173\u95ED\u5B89\u5168\u63D0\u9192\uFF0C\u5065\u5EB7\u6570\u636E\u5F02\u5E38\u65F6\u5C06\u4E0D\u4F1A\u5F97\u5230\u63D0\u793A\uFF0C\u662F\u5426\u7EE7\u7EED\u5173\u95ED");
            okButton.setOnClickListener(new InforSetSafetyAlertOkListener(this, dialog));
            cancelButton.setOnClickListener(new InforSetSafetyAlertCancelListener(this, dialog));
            closeImage.setOnClickListener(new InforSetSafetyAlertCloseListener(this, dialog));
        } else
        {
            activity.safetyValue = "y";
            activity.healthApi.updateLogSetting(activity.soundValue, activity.safetyValue, activity.medicValue, "SettingMsgSound");
        }
    }
}
