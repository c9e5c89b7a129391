/*
 * Sends the text typed into the feedback box through healthApi when the title-bar submit text is
 * tapped, and closes the screen once the requestFeedback response succeeds.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.util.ViewUtils;

/**
 * 意见反馈
 * 
 */
public class FeedbackActivity extends BaseActivity implements OnClickListener {

	private TextView rightText;
	private EditText contentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_feedback);

		ViewUtils.setText(this, R.id.titlebar_title_tv, "意见反馈");

		rightText = (TextView) findViewById(R.id.titlebar_right_tv);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("提交");
		contentEdit = (EditText) findViewById(R.id.et_content);

		bindListeners();
	}

	/**
	 * 绑定各个按钮点击事件
	 */
	private void bindListeners() {

		rightText.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.titlebar_right_tv: // 提交
			
			// Empty input only shows a prompt; the break skips both the request and the default
			// branch.
			if (contentEdit.getText().toString().length() == 0) { //输入框检验
				
				showToast("请输入内容");
				break;
			}else {
		     	// After sending, control falls through into the default branch, so super.onClick
		     	// also runs for this view.
		     	healthApi.sendFeedback(contentEdit.getText().toString(), "requestFeedback");
			}
		default:
			super.onClick(view);
			break;
		}
	}

	@Override
	public void logVerbose(String tag, Object data) {
		super.logVerbose(tag, data);

		if ("requestFeedback".equals(tag)) {
			showToast("提交成功");
			finish();
		}
	}

}
