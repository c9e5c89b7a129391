/*
 * Leaves this welcome page for registration: it starts RegisterNickActivity with the string extra
 * type "0", then finishes the hosting activity after the start call so it leaves the back stack.
 */
package com.nf.health.app.fragment;

import android.content.Intent;
import android.view.View;

import com.nf.health.app.activity.RegisterNickActivity;

class WelcomeFourClickListener implements View.OnClickListener {
    final WelcomeFourFragment fragment;

    WelcomeFourClickListener(WelcomeFourFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.fragment.getActivity(), RegisterNickActivity.class);
        intent.putExtra("type", "0");
        this.fragment.startActivity(intent);
        this.fragment.getActivity().finish();
    }
}
