/*
 * Welcome pager page that inflates its layout and gives the enter image a WelcomeFiveClickListener
 * built with this fragment.
 */
package com.nf.health.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nf.health.app.R;

public class WelcomeFiveFragment extends Fragment {

	private ImageView enterImage;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View contentView = inflater.inflate(R.layout.fragment_welcomefive,
				container, false);
		enterImage = (ImageView) contentView.findViewById(R.id.iv_entermainId);
        enterImage.setOnClickListener(new WelcomeFiveClickListener(this));
        
		return contentView;
	}
}
