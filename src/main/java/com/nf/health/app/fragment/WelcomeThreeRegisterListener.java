/*
 * Writes true to the IS_FIRST_TIME preference, then opens RegisterNickActivity through
 * ActivityNavigator.startActivityAndFinish. It passes a bundle holding the string type "0", built
 * just before the call, with the fragment's activity as the source.
 */
package com.nf.health.app.fragment;

import android.os.Bundle;
import android.view.View;

import com.nf.health.app.activity.RegisterNickActivity;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.PrefsUtil;

class WelcomeThreeRegisterListener implements View.OnClickListener {
    final WelcomeThreeFragment fragment;

    WelcomeThreeRegisterListener(WelcomeThreeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PrefsUtil.putBoolean("IS_FIRST_TIME", true);
        Bundle bundle = new Bundle();
        bundle.putString("type", "0");
        ActivityNavigator.startActivityAndFinish(this.fragment.getActivity(), RegisterNickActivity.class, bundle);
    }
}
