/*
 * Collects a weight and a height from two slide rulers and uploads them as one body scale record
 * when the commit button is tapped. The layout is set first, then views are looked up, then
 * listeners are attached to them, and the reply that comes back under the commit tag is toasted
 * before the activity closes.
 */
package com.nf.health.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.customview.SlideRuler;

public class BalanceDataFragment extends IBaseFragment
        implements android.view.View.OnClickListener {

    
    /**
     * These package-private defaults are what onClick sends unless a helper in this package that
     * was handed this fragment changes them.
     */
    int height = 170;
    int weight = 50;//默认值
    
    HorizontalScrollView  hsvHigh;
    HorizontalScrollView  hsvLow;
    
    SlideRuler rulerHigh;
    SlideRuler rulerLow;
    
    TextView    tvHighBlood;
    TextView    tvLowBlood;
    
    private Button commitButton;
    
    
    public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentLayout(R.layout.fragment_balance_data);
		bindViews();
		bindListeners();
	}
    
    
    public void bindViews(){
    	tvHighBlood = (TextView) contentView.findViewById(R.id.tv_hight_blood);
    	tvLowBlood = (TextView) contentView.findViewById(R.id.tv_low_blood);
    	hsvHigh = (HorizontalScrollView) contentView.findViewById(R.id.hsv1);
    	hsvLow = (HorizontalScrollView) contentView.findViewById(R.id.hsv2);
    	rulerHigh = (SlideRuler) contentView.findViewById(R.id.ruler1);
    	rulerLow = (SlideRuler) contentView.findViewById(R.id.ruler2);
    	commitButton = (Button) contentView.findViewById(R.id.balance_commit);
        // Queued on the scroll view's UI-thread queue, so the task runs only after this setup has
        // returned.
        hsvHigh.post(new BalanceScrollTask(this));
    }
    
    public void bindListeners(){
    	commitButton.setOnClickListener(this);
    	hsvHigh.setOnTouchListener(new BalanceTouchListener(this));
    	hsvLow.setOnTouchListener(new BalanceTouchListener2(this));
    }


	@Override
	public void onClick(View v) {
		switch (v.getId()) {		
		case R.id.balance_commit:
			// Weight goes first and height second, followed by seven "0" placeholders; the last
			// argument is the tag that logVerbose checks.
			loadHelper.addDeviceBalance(String.valueOf(weight),
					String.valueOf(height), "0", "0", "0",
					"0", "0", "0", "0", "ADDDEVICEBALANCE");
			break;
		}
	}
	
	@Override
	public void logVerbose(String url, Object o) {
		super.logVerbose(url, o);
		if(url.equals("ADDDEVICEBALANCE")){
			showToast(String.valueOf(o));
			getActivity().finish();
		}
	}

}
