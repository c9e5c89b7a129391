/*
 * Static welcome page that only inflates fragment_welcometwo and keeps no state.
 */
package com.nf.health.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nf.health.app.R;

public class WelcomeTwoFragment extends Fragment {

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View contentView = inflater.inflate(R.layout.fragment_welcometwo,
				container, false);
		return contentView;
	}
}
