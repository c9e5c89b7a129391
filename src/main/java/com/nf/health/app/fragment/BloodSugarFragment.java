/*
 * Records one blood glucose reading, taken either before or after a meal, and uploads it. Views
 * are bound inside onActivityCreated and the labels are filled from each ruler's default. Then a
 * radio group listener and the touch listeners are attached, and an update task is posted to run
 * once setup returns. The commit sends the single selectedValue, placed in the before-meal or
 * after-meal slot according to isBeforeMeal.
 */
package com.nf.health.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.customview.SlideRuler;
import com.nf.health.app.util.ViewUtils;

public class BloodSugarFragment extends IBaseFragment
implements android.view.View.OnClickListener {
	
    HorizontalScrollView  hsvHigh;
    HorizontalScrollView  hsvLow;
    
    SlideRuler rulerBloodSugar;
    SlideRuler rulerAfterBloodSugar;
	
    TextView    tvBeforeBloodSugar;
    TextView    tvAfterBloodSugar;
    
    private Button commitButton;
    
    private RadioGroup radioGroup;
    
    float defaultValue = 50f;
    /**
     * selectedValue is the only number uploaded; isBeforeMeal picks which slot it fills and starts
     * out as before-meal.
     */
    float selectedValue = 5f;
    boolean isBeforeMeal = true;
    
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentLayout(R.layout.fragment_blood_sugar_data);
		commitButton = (Button) contentView.findViewById(R.id.blood_commit);
    	tvAfterBloodSugar = (TextView) contentView.findViewById(R.id.tv_after_blood_sugar);
    	tvBeforeBloodSugar = (TextView) contentView.findViewById(R.id.tv_before_blood_sugar);
    	hsvHigh = (HorizontalScrollView) contentView.findViewById(R.id.hsv1);
    	hsvLow = (HorizontalScrollView) contentView.findViewById(R.id.hsv2);
    	rulerBloodSugar = (SlideRuler) contentView.findViewById(R.id.ruler1);
    	rulerAfterBloodSugar = (SlideRuler) contentView.findViewById(R.id.ruler2);
    	
    	tvAfterBloodSugar.setText("血糖:" + rulerBloodSugar.getDefaultValue() + "mmol/L");
    	tvBeforeBloodSugar.setText("饭后血糖:"+rulerAfterBloodSugar.getDefaultValue()+"mmol/L");
    	// Found through the activity rather than contentView, so the radio group must be reachable
    	// from the activity's view tree.
    	radioGroup = (RadioGroup) ViewUtils.findView(getActivity(), R.id.rg_blood_sugar);
    	radioGroup.setOnCheckedChangeListener(new BloodSugarCheckedListener(this));
		bindListeners();
		// Posted to the scroll view, so the task runs on the UI thread after the labels and
		// listeners above are in place.
		hsvHigh.post(new BloodSugarUpdateRunnable(this));
	}

    private void bindListeners(){
    	commitButton.setOnClickListener(this);
    	hsvHigh.setOnTouchListener(new BloodSugarTouchListener(this));
    	hsvLow.setOnTouchListener(new PostMealSugarTouchListener(this));
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {		
		case R.id.blood_commit:
			// With the defaults, 5f becomes "5.0" in the first slot and the second slot is an
			// empty string; when isBeforeMeal is false the two slots swap.
			if(isBeforeMeal){
				loadHelper.addDeviceGlucose(String.valueOf(selectedValue),"","ADDDEVICEBLOOD");	
			}else{
				loadHelper.addDeviceGlucose("",String.valueOf(selectedValue),"ADDDEVICEBLOOD");
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void logVerbose(String url, Object o) {
		super.logVerbose(url, o);
		if(url.equals("ADDDEVICEBLOOD")){
			showToast(String.valueOf(o));
			getActivity().finish();
		}
	}
	private int selectedIndex;
}
