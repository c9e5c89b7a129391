/*
 * Settings page for an elderly phone identified by the "imei" intent extra. It has four rows, each
 * opening its own editor through a listener that receives this activity. Click listeners are
 * attached in initViews before loadIntentExtras sends the info request. The "oldmobile" reply then
 * decides which rows are shown.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.nf.health.app.R;
import com.nf.health.app.util.ViewUtils;

/**
 * 老人手机设置页面
 */
public class OldPersonalSettingActivity extends BaseActivity {
	/**
	 * imei, phone and toUserId are copied from the intent; friendName is not assigned in this
	 * class.
	 */
	String imei;// 设备号
	String toUserId;
	String friendName;
	String phone;
	private RelativeLayout nameLayout;
	private RelativeLayout phoneLayout;
	private RelativeLayout callLayout;
	private RelativeLayout sosLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_old_personal_setting);
		initViews();
		loadIntentExtras();
	}

	/**
	 * 获取要修改的老人手机资料
	 */
	private void loadIntentExtras() {
		Intent intent = getIntent();
		imei = intent.getStringExtra("imei");// 设备IMEI
		phone=intent.getStringExtra("phone");
		toUserId = intent.getStringExtra("touserid");
		// The "oldmobile" tag sends the reply to the branch in logVerbose that sets row
		// visibility.
		healthApi.getOldMobileInfo(imei, "oldmobile");
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// 设置标题
		ViewUtils.setText(this, R.id.titlebar_title_tv, "设置老年手机");
		nameLayout = (RelativeLayout) findViewById(R.id.old_setting_name);
		phoneLayout = (RelativeLayout) findViewById(R.id.old_setting_phone);
		callLayout = (RelativeLayout) findViewById(R.id.old_setting_call);
		sosLayout = (RelativeLayout) findViewById(R.id.old_setting_sos);
		// 设置监听器
		nameLayout.setOnClickListener(new OldSettingNameOpenListener(this));
		phoneLayout.setOnClickListener(new OldSettingPhoneOpenListener(this));
		callLayout.setOnClickListener(new OldSettingCallOpenListener(this));
		sosLayout.setOnClickListener(new OldSettingSosOpenListener(this));
	}

	@Override
	public void logVerbose(String tag, Object data) {
		super.logVerbose(tag, data);
		if (tag.equals("oldmobile")) {// 手机类型不同
			// The reply is matched as text. When it holds the unsupported-phone message only the
			// name row is shown, and the other rows keep whatever visibility the layout gives
			// them.
			if (("" + data).contains("不支持修改此手机")) {
				nameLayout.setVisibility(View.VISIBLE);
			} else {// 显示全部模块
				nameLayout.setVisibility(View.VISIBLE);
				phoneLayout.setVisibility(View.VISIBLE);
				callLayout.setVisibility(View.VISIBLE);
				sosLayout.setVisibility(View.VISIBLE);
			}
		}
	}

}
