/*
 * Lets the user pick two bracelet values on slide rulers and uploads them in a single bracelet
 * record. Views are bound before listeners are attached, and the upload's tag returns through
 * logVerbose, which closes the activity.
 */
package com.nf.health.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.customview.SlideRuler;

public class BraceletDataFragment extends IBaseFragment
        implements android.view.View.OnClickListener {

    HorizontalScrollView  hsvHigh;
    HorizontalScrollView  hsvLow;
    
    SlideRuler rulerHigh;
    SlideRuler rulerLow;
    
    TextView    tvHighBlood;
    TextView    tvLowBlood;
   
    /**
     * The defaults 5 and 8 are what the commit sends unless another holder of this fragment
     * changes these package-private fields.
     */
    int lowValue = 5;//睡眠
    int highValue = 8;//距离

    private Button commitButton;
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	setContentLayout(R.layout.fragment_bracelet_data);
    	bindViews();
    	bindListeners();
    }
    
    
    public void bindViews(){
    	commitButton = (Button) contentView.findViewById(R.id.brancelet_commit);
    	tvHighBlood = (TextView) contentView.findViewById(R.id.tv_hight_blood);
    	tvLowBlood = (TextView) contentView.findViewById(R.id.tv_low_blood);
    	hsvHigh = (HorizontalScrollView) contentView.findViewById(R.id.hsv1);
    	hsvLow = (HorizontalScrollView) contentView.findViewById(R.id.hsv2);
    	rulerHigh = (SlideRuler) contentView.findViewById(R.id.ruler1);
    	rulerLow = (SlideRuler) contentView.findViewById(R.id.ruler2);
    	// Posted to the scroll view, so it runs on the UI thread once this setup has returned.
    	hsvHigh.post(new BraceletUpdateRunnable(this));
    }
    
    public void bindListeners(){
    	commitButton.setOnClickListener(this);
    	// The first scroll view gets the distance listener and the second gets the sleep listener;
    	// each listener is handed this fragment.
    	hsvHigh.setOnTouchListener(new BraceletDistanceTouchListener(this));
    	hsvLow.setOnTouchListener(new BraceletSleepTouchListener(this));
    }


	@Override
	public void onClick(View v) {
		switch (v.getId()) {		
		case R.id.brancelet_commit:
			// Three "0" values come first, then sleep (highValue), then distance (lowValue).
			// Swapping the last two would swap the fields.
			loadHelper.addBracelet("0","0", "0",String.valueOf(highValue)
					, String.valueOf(lowValue), "ADDDEVICEBRANCELET");
			break;
		default:
			break;
		}
	}
	
	@Override
	public void logVerbose(String url, Object o) {
		super.logVerbose(url, o);
		if(url.equals("ADDDEVICEBRANCELET")){
			// Unlike the sibling entry screens, this toast is a fixed success text rather than the
			// server reply.
			showToast("添加成功");
			getActivity().finish();
		}
	}





}
