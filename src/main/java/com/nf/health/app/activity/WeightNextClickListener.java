/*
 * Next button of the weight step. In edit mode it saves only the weight; otherwise it forwards all
 * collected answers to the birthday step.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.view.View;

class WeightNextClickListener implements View.OnClickListener {
    
    WeightNextClickListener(RegisterWeightActivity registerWeightActivity) {
        activity = registerWeightActivity;
    }

    public void onClick(View v) {
        // 更改用户基本信息
        if ("1".equals(activity.type)) {
            // Type "1" edits an existing profile, so only the weight is sent, as a string.
            activity.healthApi.updateUser(null, null,
                    null, activity.weight + "", null, null, null, null,
                    "updataUser");
        } else {
            // Every earlier answer is forwarded so the birthday step can submit the full profile;
            // weight is added as a string.
            Intent birthdayIntent = new Intent(activity,
                    RegisterBirthdayActivity.class);
            birthdayIntent.putExtra("sex", activity.sex);
            birthdayIntent.putExtra("nick_name", activity.nickName);
            birthdayIntent.putExtra("height", activity.height);
            birthdayIntent.putExtra("type", activity.type);
            birthdayIntent.putExtra("weight", activity.weight + "");
            activity.startActivity(birthdayIntent);
        }
    }
    
    final RegisterWeightActivity activity;
}
