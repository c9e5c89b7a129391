/*
 * Lets the user pick a weight on a horizontal slide ruler, either when editing (type "1") or as a
 * registration step. In edit mode the start weight comes from the "value" extra and sex from
 * preferences; otherwise sex comes from the intent. nickName and height are read from the intent
 * in both modes and kept in fields alongside weight, which starts at 50. The button and ruler are
 * driven by listener classes given this activity.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.customview.SlideRuler;
import com.nf.health.app.util.PrefsUtil;

public class RegisterWeightActivity extends BaseActivity {

	private TextView titleView;
	private ImageView sexImage;
	private Button nextButton;
	String sex;
	String nickName;
	String height;
	HorizontalScrollView scrollView;
	SlideRuler ruler;
	String type = "";
	int weight = 50;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_register_weight);
		type = getIntent().getStringExtra("type");
		initViews();
		bindListeners();
	}

	public void initViews() {
		titleView = (TextView) findViewById(R.id.titlebar_title_tv);
		titleView.setText("体重");
		sexImage = (ImageView) findViewById(R.id.sex_img);
		if ("1".equals(type)) {
			// A missing "value" extra keeps the default of 50.
			weight = getIntent().getIntExtra("value", weight);
			sex = PrefsUtil.getString("usersex", "1");
		}else{
			sex = getIntent().getStringExtra("sex");
		}
		nickName = getIntent().getStringExtra("nick_name");
		height = getIntent().getStringExtra("height");
		if ("1".equals(sex)) {
			sexImage.setBackgroundResource(R.drawable.ka2);
		} else {
			sexImage.setBackgroundResource(R.drawable.ka);
		}
		nextButton = (Button) findViewById(R.id.next_btn);
		if("1".equals(type)){
			nextButton.setText("确定");
		}
		
		scrollView = (HorizontalScrollView) findViewById(R.id.hsv);
		ruler = (SlideRuler) findViewById(R.id.ruler);
		// Posted so it runs after the current setup finishes rather than inside onCreate.
		scrollView.post(new WeightScrollRunnable(this));
	}

	private void bindListeners() {
		nextButton.setOnClickListener(new WeightNextClickListener(this));
		scrollView.setOnTouchListener(new WeightRulerTouchListener(this));

	}

	@Override
	public void logVerbose(String action, Object obj) {
		super.logVerbose(action, obj);
		// An edit result only shows a toast and closes the screen; nothing is written to
		// preferences here.
		if(action.equals("updataUser")){
			showToast("修改成功！");
			finish();
		}
	}

}
