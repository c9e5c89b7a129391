/*
 * Charts a device's recorded values by category. onCreate requests either a family member's data
 * or the user's own. logVerbose receives the reply, swaps in the after-meal glucose entry when one
 * exists, keeps the category list and adds one radio button per category. showCategory turns the
 * chosen category's y values into floats in pointList, then rebuilds the chart background from
 * y_array and the line from pointList and the axis bounds. The radio group listener and the
 * history listener are both given this activity.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.customview.BrokenLine;
import com.nf.health.app.customview.BrokenLineBackground;
import com.nf.health.app.models.DataDetailExtra;
import com.nf.health.app.models.DataDetails;
import com.nf.health.app.models.Family;
import com.nf.health.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据详细
 */
public class DataDetails2Activity extends BaseActivity{
	
	private TextView tv_datadetails_historyId,tv_unit,tv_datasdetails_fenziId;
	RadioGroup rgGroup;
	private RadioButton radioButton;
	private TextView tv_datadetails_deviceId;
	private String deviceType;
	private RelativeLayout rl_broken_line_bg;
	private LinearLayout rl_broken_line;
	/**
	 * Static, so one list is shared by every instance of this class; showCategory clears and
	 * refills it for each category.
	 */
	public static ArrayList<Float> pointList;
	private List<DataDetails> dataList = new ArrayList<DataDetails>();
	ArrayList<String> xValue;
	ArrayList<String> yValue;
	/**
	 * name, unit, xValue and yValue hold the category last passed to showCategory.
	 */
	String name;
	String unit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("deviceName");
		deviceType = getIntent().getStringExtra("deviceType");
		Family familyMember = (Family) getIntent().getSerializableExtra("member");
		
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_datadetails2);
		TextView barTitleTextView = ((TextView) findViewById(R.id.titlebar_title_tv));
		rgGroup = (RadioGroup) findViewById(R.id.rg_details_titleId);
		
		tv_datadetails_deviceId = (TextView) findViewById(R.id.tv_datadetails_deviceId);
		tv_datadetails_historyId = (TextView) findViewById(R.id.tv_datadetails_historyId);
		tv_unit  = (TextView) findViewById(R.id.tv_unit);
		rl_broken_line_bg = (RelativeLayout) findViewById(R.id.rl_broken_line_bg);
		rl_broken_line = (LinearLayout) findViewById(R.id.rl_broken_line);
		tv_datasdetails_fenziId=(TextView) ViewUtils.findView(this, R.id.tv_datasdetails_fenziId);
		
		pointList= new ArrayList<Float>();
		bindingListener();
		if (familyMember != null) {
			barTitleTextView.setText(title);
			// A family member's data is requested as page 1 with 10 rows under tag "itemData". The
			// user's own data uses "requestDataDetails". logVerbose treats both tags the
			// same way.
			healthApi.getFamilyUserDetailData(familyMember.getTouserid(), deviceType, "",String.valueOf(1),String.valueOf(10), "itemData");
		} else {
			barTitleTextView.setText(title);
			tv_datadetails_deviceId.setText(title);
			healthApi.getDataDetail(deviceType, "requestDataDetails");
		}
	}

	/**
	 * 绑定监听
	 */
	private void bindingListener() {
		tv_datadetails_historyId.setOnClickListener(new DataDetailsHistoryClickListener(this));
	}


	@Override
	public void logVerbose(String tag, Object obj) {
		super.logVerbose(tag, obj);
		// Both request tags arrive here, so obj is cast without checking the tag.
		DataDetailExtra dataDetailExtra = (DataDetailExtra) obj;
		if ("bloodsugar".equals(deviceType)) {
			// For blood sugar, the first entry keyed after_glucose in the after-device list
			// replaces every entry with that key in the device list, so the buttons and chart
			// below use it; with no match, deviceData is unchanged.
			List<DataDetails> afterDeviceData = dataDetailExtra.getAfterdeviceData(); 
			List<DataDetails> deviceData = dataDetailExtra.getDeviceData();
			DataDetails afterGlucose = null;
			boolean found = false;
			for (int i = 0; i < afterDeviceData.size(); i++) {
				if ("after_glucose".equals(afterDeviceData.get(i).getColumn_key())) {
					found = true;
					afterGlucose=afterDeviceData.get(i);
					break;
				}
			}
			if (found) {
				for (int i = 0; i < deviceData.size(); i++) {
					if ("after_glucose".equals(deviceData.get(i).getColumn_key()) && afterGlucose != null) {
						deviceData.set(i, afterGlucose);
					}
				}
			}
		}
		List<DataDetails> datas = dataDetailExtra.getDeviceData();
		tv_datasdetails_fenziId.setText("提示："+dataDetailExtra.getDeviceDesc());
		if (datas != null) {
			// dataList is replaced rather than appended to, so button tag i indexes it directly.
			dataList.clear();
			dataList.addAll(datas);
			for (int i = 0; i < dataList.size(); i++) {
				radioButton = new RadioButton(this);
				radioButton.setText(dataList.get(i).getName());
				radioButton.setTextSize(16);
				radioButton.setTextColor(getResources().getColorStateList(R.color.blackw_color_day));
				radioButton.setBackgroundResource(R.drawable.rb_category_tab_title);
				radioButton.setButtonDrawable(android.R.color.transparent);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
				layoutParams.setMargins(8, 4, 8, 4);
				radioButton.setLayoutParams(layoutParams);
				radioButton.setPadding(16, 8, 16, 8);
				radioButton.setGravity(Gravity.CENTER);
				// The tag is the category's index into dataList.
				radioButton.setTag(i);
				rgGroup.addView(radioButton);
				if (i == 0) {
					// The first category is drawn directly because the change listener is attached
					// only after the loop, so checking this button does not reach the listener. An
					// exception from showCategory is printed, and the buttons are still built.
					try {
						showCategory(0);
					} catch (Exception e) {
						e.printStackTrace();
					}
					radioButton.setChecked(true);
				}
			}
			rgGroup.setOnCheckedChangeListener(new DataDetailsRadioGroupListener(
					this));
		}
	}
	
	public void showCategory(int position) {
		name=dataList.get(position).getName();
		unit=dataList.get(position).getUnit();
		tv_unit.setText("单位:  "+dataList.get(position).getUnit());
		pointList.clear();
		xValue=dataList.get(position).getxValue();
		yValue=dataList.get(position).getyValue();
		
		ArrayList<String> y_array = dataList.get(position).getY_array();
		// The first label of y_array is taken as the minimum and the last as the maximum. Both are
		// parsed as floats when the line is built, so they must be numeric, and an empty y_array
		// throws here.
		String max = y_array.get(y_array.size() - 1);
		String min = y_array.get(0);
		
		for (int i = 0; i < yValue.size(); i++) {
			if(!TextUtils.isEmpty(yValue.get(i))){
				try {  
					// Numbers, including negatives such as "-1.5", parse here and never reach the
					// grade mapping.
					pointList.add(Float.parseFloat(yValue.get(i)));  
				} catch (Exception e) { 
					// Values that do not parse map to grades: "-" is 0, "-+" is 1, "+" is 2, "++"
					// is 3, "+++" is 4, and anything else is 0.
					if ("-".equals(yValue.get(i))) {
						pointList.add((float) 0);  
					}else if ("-+".equals(yValue.get(i))) {
						pointList.add((float) 1);  
					}else if ("+".equals(yValue.get(i))) {
						pointList.add((float) 2);  
					}else if ("++".equals(yValue.get(i))) {
						pointList.add((float) 3);  
					}else if ("+++".equals(yValue.get(i))) {
						pointList.add((float) 4);  
					}else{
						pointList.add(Float.valueOf("0.0"));  
					}
					// Any unparsed value containing a sign forces the scale to 0..4. For example,
					// y values "5.6", "" and "++" give points 5.6, 0 and 3, with max 4 and min 0.
					if (yValue.get(i).contains("-")||yValue.get(i).contains("+")) {
						max="4";
						min="0";
					}
				}
			}else{
				// Empty values plot as 0, so the point count always matches yValue.
				pointList.add((float) 0);  
			}
		}
		
		// Both chart containers are cleared and rebuilt on every call, so switching categories
		// leaves no old line behind.
		rl_broken_line_bg.removeAllViews();
		rl_broken_line_bg.addView(new BrokenLineBackground(this,y_array));
		rl_broken_line.removeAllViews();
		rl_broken_line.addView(new BrokenLine(this, pointList,Float.parseFloat(max),Float.parseFloat(min),y_array.size()));
	}
	
}
