/*
 * Submit handler for the birthday step. It sends the collected profile to the server API and picks
 * the API call from the activity's type string.
 */
package com.nf.health.app.activity;

import android.view.View;

class BirthdaySubmitListener implements View.OnClickListener {
    
    BirthdaySubmitListener(RegisterBirthdayActivity registerBirthdayActivity) {
        activity = registerBirthdayActivity;
    }

    @Override
    public void onClick(View v) {
        // 更改用户基本信息
        if ("1".equals(activity.type)) {
            // Type "1" edits only the birthday of an existing user, so every other profile field
            // is passed as null.
            activity.healthApi.updateUser(null, null,
                    activity.birthday, null, null, null, null, null, "updataUser");
        } else if (("3".equals(activity.type))) {
            // Type "3" resends the whole collected profile through updateUser rather than
            // registering.
            activity.healthApi.updateUser(
                    activity.nickName,
                    activity.userSex,
                    activity.birthday,
                    activity.weight,
                    activity.height, null, null, null, "updateUser");
        } else {
            // Any other type, including null, completes first-time registration with all five
            // collected fields.
            activity.healthApi.submitRegisterInfo(
                    activity.nickName,
                    activity.userSex,
                    activity.birthday,
                    activity.weight,
                    activity.height,
                    "RegisterInfo");
        }
    }
    
    final RegisterBirthdayActivity activity;
}
