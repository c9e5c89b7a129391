/*
 * Starts the evaluation screen, passing the activity's evalFlag and title as string extras in a
 * new bundle. The current screen stays on the back stack.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;

import com.nf.health.app.util.ActivityNavigator;

class StartEvaluationClickListener implements View.OnClickListener {
    
    StartEvaluationClickListener(StartCheckActivity startCheckActivity) {
        activity = startCheckActivity;
    }

    public void onClick(View v) {
        Bundle b = new Bundle();
        b.putString("evalFlag", activity.evalFlag);
        b.putString("title", activity.title);
        ActivityNavigator.startActivity(activity, EvaluationActivity.class, b);
    }
    
    final StartCheckActivity activity;
}
