/*
 * Writes true to the IS_FIRST_TIME preference before navigating, then opens LoginActivity through
 * ActivityNavigator, using the fragment's activity as the starting context.
 */
package com.nf.health.app.fragment;

import android.view.View;

import com.nf.health.app.activity.LoginActivity;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.PrefsUtil;

class WelcomeThreeLoginListener implements View.OnClickListener {
    final WelcomeThreeFragment fragment;

    WelcomeThreeLoginListener(WelcomeThreeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PrefsUtil.putBoolean("IS_FIRST_TIME", true);
        ActivityNavigator.startActivity(this.fragment.getActivity(), LoginActivity.class);
    }
}
