/*
 * Lets the user pick a height on a vertical slide ruler inside a ScrollView, either to edit the
 * saved height (type "1") or as a registration step fed by the intent. The height field starts at
 * 170 and is read when the "updataUser" result arrives. The ruler's scrolling and the next button
 * are handled by listener classes that receive this activity.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.customview.VerticalSlideRuler;
import com.nf.health.app.util.PrefsUtil;

public class RegisterHeightActivity extends BaseActivity {

	private TextView titleView;
	private ImageView sexImage;
	private Button nextButton;
	String sex;
	String nickName;
	ScrollView scrollView;
	VerticalSlideRuler ruler;
	String type = "";
	int height = 170;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_register_height);
		type = getIntent().getStringExtra("type");
		initViews();
		bindListeners();
	}

	public void initViews() {
		titleView = (TextView) findViewById(R.id.titlebar_title_tv);
		titleView.setText("身高");
		sexImage = (ImageView) findViewById(R.id.sex_img);
		nextButton = (Button) findViewById(R.id.next_btn);
		if ("1".equals(type)) {
			// Edit mode reads the saved height and sex from preferences, with 170 and "1" as
			// defaults. The stored height must be an integer string for parseInt.
			height = Integer.parseInt(PrefsUtil.getString("userhight", "170"));
			sex = PrefsUtil.getString("usersex", "1");
			nextButton.setText("确定");
			
		} else {
			sex = getIntent().getStringExtra("sex");
		}
		// The nickname is read from the intent in both modes.
		nickName = getIntent().getStringExtra("nick_name");
		if ("1".equals(sex)) {
			sexImage.setBackgroundResource(R.drawable.ka2);
		} else {
			sexImage.setBackgroundResource(R.drawable.ka);
		}
		scrollView = (ScrollView) findViewById(R.id.sv);
		ruler = (VerticalSlideRuler) findViewById(R.id.v_slide_ruler);
		nextButton.setOnClickListener(new HeightNextClickListener(this));
		// Posted rather than run now, so it executes on a later pass of the UI thread, after this
		// setup has finished.
		scrollView.post(new HeightScrollRunnable(this));
	}

	private void bindListeners() {

		scrollView.setOnTouchListener(new HeightRulerTouchListener(this));
	}

	@Override
	public void logVerbose(String action, Object obj) {
		super.logVerbose(action, obj);
		if (action.equals("updataUser")) {
			showToast("修改成功!");
			// The height is written after finish() is called; finish only schedules the close, so
			// the write still runs.
			finish();
			PrefsUtil.putString("userhight", new StringBuilder().append(height).toString());
		}
	}

}
