/*
 * Toggles soundValue, a "y" or "n" string, when its switch changes. The string decides the new
 * state and isChecked is ignored. Turning off sets "n" at once and shows a confirmation dialog
 * wired to the Sound OK, cancel and close listeners. Turning on sets "y" and sends the update at
 * once.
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

class InforSetSoundSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    final InforSetActivity activity;

    InforSetSoundSwitchListener(InforSetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if(activity.soundValue.equals("y"))
        {
            // Set before the dialog opens, so the OK listener sends "n". Cancel and close only
            // request the settings again.
            activity.soundValue = "n";
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.test, null);
            TextView messageText = (TextView)view.findViewById(R.id.text_message);
            android.widget.ImageView closeImage = (ImageView)view.findViewById(R.id.quxiao_image);
            Button okButton = (Button)view.findViewById(R.id.ok_btn);
            Button cancelButton = (Button)view.findViewById(R.id.no_btn);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            // show() comes before the message and listeners are set on the inflated views.
            dialog.show();
            messageText.setText("\u5173\u95ED\u58F0\u97F3\uFF0C\u7CFB\u7EDF\u7ED9\u60A8\u63A8\u9001\u6D88\u606F\u65F6\u4E0D\u4F1A\u6709\u58F0\u97F3\uFF0C\u662F\u5426\u7EE7\u7EED\u5173\u95ED");
            okButton.setOnClickListener(new InforSetSoundConfirmOkListener(this, dialog));
            cancelButton.setOnClickListener(new InforSetSoundConfirmCancelListener(this, dialog));
            closeImage.setOnClickListener(new InforSetSoundCloseListener(this, dialog));
        } else
        {
            activity.soundValue = "y";
            activity.healthApi.updateLogSetting(activity.soundValue, activity.safetyValue, activity.medicValue, "SettingMsgSound");
        }
    }
}
