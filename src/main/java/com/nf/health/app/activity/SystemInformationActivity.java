/*
 * Shows one system message. onCreate sends the "log_id" extra through healthApi.getLogInfo with
 * the "system" flag, and logVerbose fills the time, title and content views from the LoginRemind
 * reply.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.LoginRemind;
import com.nf.health.app.util.ViewUtils;

public class SystemInformationActivity extends BaseActivity implements View.OnClickListener {

	private TextView postTimeView;
	private TextView titleView;
	private TextView contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String logId = getIntent().getStringExtra("log_id");
		setTitleBarById(R.layout.titlebar_base);
		ViewUtils.setText(this, R.id.titlebar_title_tv, "系统消息");
		// The three text views belong to this inflated layout, so they are looked up only after
		// inflateContent.
		inflateContent(R.layout.adapter_mesg_infor);
		postTimeView = (TextView) ViewUtils.findView(this, R.id.cru_time);
		titleView = (TextView) ViewUtils.findView(this, R.id.remind_them);
		contentView = (TextView) ViewUtils.findView(this, R.id.remind_content);

		healthApi.getLogInfo(logId, "system");

	}

	@Override
	public void logVerbose(String flag, Object json) {
		// The flag is not checked here, so every reply must be a LoginRemind or the cast throws.
		LoginRemind info = (LoginRemind) json;
		postTimeView.setText(info.getPost_time());
		titleView.setText(info.getLog_title());
		contentView.setText(info.getLog_content());
	}

}
