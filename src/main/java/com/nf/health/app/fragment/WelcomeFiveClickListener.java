/*
 * Leaves the last welcome page for registration: it starts RegisterNickActivity with the string
 * extra type set to "0", then finishes the hosting activity so that back does not return to it.
 */
package com.nf.health.app.fragment;

import android.content.Intent;
import android.view.View;

import com.nf.health.app.activity.RegisterNickActivity;

class WelcomeFiveClickListener implements View.OnClickListener {
    final WelcomeFiveFragment fragment;

    WelcomeFiveClickListener(WelcomeFiveFragment fragment) {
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
