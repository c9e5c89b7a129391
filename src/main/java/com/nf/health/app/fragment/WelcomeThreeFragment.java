/*
 * Welcome page with login and enter buttons. The layout is inflated in onCreateView, and the
 * buttons are wired in onActivityCreated, by which time getView returns that layout.
 */
package com.nf.health.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nf.health.app.R;
import com.nf.health.app.util.ViewUtils;

public class WelcomeThreeFragment extends Fragment {

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_welcomethree,
				container, false);
		
		
		return contentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The login button gets WelcomeThreeLoginListener and the enter button gets
		// WelcomeThreeRegisterListener, both built with this fragment.
		View button1 = ViewUtils.findView(getView(), R.id.btn_login);
        button1.setOnClickListener(new WelcomeThreeLoginListener(this));
        
        View button2 = ViewUtils.findView(getView(), R.id.btn_enter);
        button2.setOnClickListener(new WelcomeThreeRegisterListener(this));
	}
	
}
