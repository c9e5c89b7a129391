/*
 * Opens IntroductionActivity from the registration screen, passing type "privacy" in the extras
 * bundle to select what it displays.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;

import com.nf.health.app.util.ActivityNavigator;

class PrivacyPolicyClickListener implements View.OnClickListener {
    
    PrivacyPolicyClickListener(RegistrationActivity registrationActivity) {
        activity = registrationActivity;
    }

    public void onClick(View v) {
        // A fresh bundle is built per click and carries only this one key.
        Bundle b = new Bundle();
        b.putString("type", "privacy");
        ActivityNavigator.startActivity(activity, IntroductionActivity.class,
                b);
    }
    
    final RegistrationActivity activity;
}
