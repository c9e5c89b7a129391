/*
 * Handles the menu choice in DoctorOnlineActivity. Position 0 opens HealthyWenDaActivity for
 * result with request code 100 and type 1 in the bundle. Position 1 sends questionText with an
 * empty second argument through commitNoteToDoctor, tagged "askPublic". Other positions do
 * nothing.
 */
package com.nf.health.app.activity;

import android.os.Bundle;

import com.nf.health.app.callback.ItemPositionListener;
import com.nf.health.app.util.ActivityNavigator;

class OnlineMenuCallback implements ItemPositionListener {
    final DoctorOnlineActivity activity;

    OnlineMenuCallback(DoctorOnlineActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(int position) {
        switch (position) {
            case 0: {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                ActivityNavigator.startActivityForResult(activity, HealthyWenDaActivity.class, bundle, 100);
                break;
            }
            case 1: {
                activity.healthApi.commitNoteToDoctor(activity.questionText, "", "askPublic");
                break;
            }
        }
    }
}
