/*
 * Next button of the height step. It either saves the height straight to the server or carries the
 * collected answers on to the weight screen.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.view.View;

class HeightNextClickListener implements View.OnClickListener {
    
    HeightNextClickListener(RegisterHeightActivity registerHeightActivity) {
        activity = registerHeightActivity;
    }

    @Override
    public void onClick(View v) {
        // 更改用户基本信息
        if ("1".equals(activity.type)) {
            // Type "1" means editing an existing profile, so only the height is sent, converted to
            // a string.
            activity.healthApi.updateUser(null, null,
                    null, null,
                    activity.height + "", null, null, null,
                    "updataUser");
        } else {
            // Otherwise the wizard continues. Height travels as a string extra alongside sex,
            // nickname and type, so the weight step can pass them all on.
            Intent weightIntent = new Intent(activity,
                    RegisterWeightActivity.class);
            weightIntent.putExtra("sex", activity.sex);
            weightIntent.putExtra("nick_name", activity.nickName);
            weightIntent.putExtra("height", activity.height + "");
            weightIntent.putExtra("type", activity.type);
            activity.startActivity(weightIntent);
        }
    }
    
    final RegisterHeightActivity activity;
}
