/*
 * Opens the settings screen for the member shown in FamilyMemberActivity and finishes that
 * activity. Both branches pass the account as "imei", the cellphone as "phone" and the touserid.
 * "oldMobile" members go to OldPersonalSettingActivity, and others go to OldSettongNameActivity
 * with "type" set to "family".
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.view.View;

class FamilyMemberSettingClickListener implements View.OnClickListener {

    public void onClick(View view) {
        if (activity.family.getType().equals("oldMobile")) {
            Intent intent = new Intent(activity, OldPersonalSettingActivity.class);
            intent.putExtra("imei", activity.family.getAccount());
            intent.putExtra("phone", activity.family.getCellphone());
            intent.putExtra("touserid", activity.family.getTouserid());
            activity.startActivity(intent);
            // The member screen is finished, so it is no longer open to return to from settings.
            activity.finish();
        } else {
            Intent intent = new Intent(activity, OldSettongNameActivity.class);
            intent.putExtra("imei", activity.family.getAccount());
            intent.putExtra("phone", activity.family.getCellphone());
            intent.putExtra("touserid", activity.family.getTouserid());
            intent.putExtra("type", "family");
            activity.startActivity(intent);
            activity.finish();
        }

    }

    final FamilyMemberActivity activity;

    FamilyMemberSettingClickListener(FamilyMemberActivity activity) {
        super();
        this.activity = activity;
    }
}
