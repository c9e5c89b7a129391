/*
 * Lets the user set systolic pressure, diastolic pressure and pulse on three slide rulers and
 * uploads them as one blood pressure record. onActivityCreated sets the layout, then bindViews
 * finds every view, then bindListeners attaches one touch listener per scroll view plus the commit
 * handler. Swapping the last two steps would dereference null views. The upload's tag comes back
 * through logVerbose, which shows the reply and closes the activity.
 */
package com.nf.health.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.customview.SlideRuler;

public class BloodPressureDataFragment extends IBaseFragment
        implements View.OnClickListener{

    /**
     * The defaults 110, 70 and 60 are what the commit sends unless another holder of this fragment
     * changes these package-private fields.
     */
    int systolic = 110;//收缩压 		 高血压
    int diastolic = 70;//舒张压 		 低血压
    int heartRate = 60;//脉搏
    
    HorizontalScrollView  hsvHigh;
    HorizontalScrollView  hsvLow;
    HorizontalScrollView  hsvHeartRate;
    
    SlideRuler rulerHigh;
    SlideRuler rulerLow;
    SlideRuler rulerHeartRate;

    TextView    tvHighBlood;
    TextView    tvLowBlood;
    TextView    tvHeartRate;
    
    private Button commitButton;
    
    public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentLayout(R.layout.fragment_blood_pressure_data);
		bindViews();
		bindListeners();
	}
    
    
    public void bindViews(){
    	
    	commitButton = (Button) contentView.findViewById(R.id.blood_commit);
    	
    	tvHighBlood = (TextView) contentView.findViewById(R.id.tv_hight_blood);
    	tvLowBlood = (TextView) contentView.findViewById(R.id.tv_low_blood);
    	tvHeartRate = (TextView) contentView.findViewById(R.id.tv_heart_rate);
    	
    	hsvHigh	= (HorizontalScrollView) contentView.findViewById(R.id.hsv1);
    	hsvLow	= (HorizontalScrollView) contentView.findViewById(R.id.hsv2);
    	hsvHeartRate	= (HorizontalScrollView) contentView.findViewById(R.id.hsv3);

    	rulerHigh	= (SlideRuler) contentView.findViewById(R.id.ruler1);
    	rulerLow	= (SlideRuler) contentView.findViewById(R.id.ruler2);
    	rulerHeartRate	= (SlideRuler) contentView.findViewById(R.id.ruler3);
        // Posted rather than run directly, so it executes on the UI thread after onActivityCreated
        // finishes.
        hsvHigh.post(new BloodPressureUpdateRunnable(this));
    }
    
    public void bindListeners(){
    	commitButton.setOnClickListener(this);
    	hsvHigh.setOnTouchListener(new BloodPressureHighTouchListener(this));
    	hsvLow.setOnTouchListener(new BloodPressureLowTouchListener(this));
    	hsvHeartRate.setOnTouchListener(new BloodPressurePulseTouchListener(this));
    }


	@Override
	public void onClick(View v) {
		switch (v.getId()) {		
		case R.id.blood_commit:
			//添加血压设备数据
			loadHelper.addDeviceBlood(String.valueOf(systolic),
					String.valueOf(diastolic),
					String.valueOf(heartRate), "ADDDEVICEBLOOD");
			break;
		default:
			break;
		}
	}
	
	@Override
	public void logVerbose(String url, Object o) {
		super.logVerbose(url, o);
		// Only the reply tagged like the commit request triggers the toast and finish; replies
		// with other tags reach only the base class.
		if(url.equals("ADDDEVICEBLOOD")){
			showToast(String.valueOf(o));
			getActivity().finish();
		}

	}
	

}
