/*
 * Shows one system message, fetched by the "log_id" extra: its post time, title and content. The
 * request carries an empty tag, and onResult casts every result to LoginRemind without checking
 * the tag.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.LoginRemind;
import com.nf.health.app.utils.ViewUtil;

public class SystemInformation extends BaseActivity implements View.OnClickListener{
	private TextView    titleView;
	private TextView postTimeView;
	private TextView     contentView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String logId = getIntent().getStringExtra("log_id");
		setTitleLayout(R.layout.activity_title);
		((TextView)findViewById(R.id.title)).setText("系统消息");
		setContentLayout(R.layout.activity_system_information);
		postTimeView = ViewUtil.findView(this, R.id.post_time);
		contentView = ViewUtil.findView(this, R.id.log_content);
		titleView = ViewUtil.findView(this, R.id.title1);
		apiClient.getLogDetail(logId,"");
	}  

	@Override
	public void onResult(String type, Object result) {
		LoginRemind loginRemind = (LoginRemind) result;
		postTimeView.setText(loginRemind.getPost_time());
		titleView.setText(loginRemind.getLog_title());
		contentView.setText(loginRemind.getLog_content());
	}
}
