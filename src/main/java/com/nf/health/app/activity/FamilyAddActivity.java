/*
 * Collects a user id and a code for a new family member and, once the add request succeeds, hands
 * both back to the caller as the activity result.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nf.health.app.R;

/**
 * 添加成员界面
 * 
 */
public class FamilyAddActivity extends BaseActivity {

	private Button submitButton;

	EditText userIdEdit;

	EditText codeEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflateContent(R.layout.activity_familyadd);
		TextView titleTv = (TextView) findViewById(R.id.titlebar_title_tv);
		titleTv.setText("添加成员");

		userIdEdit = (EditText) findViewById(R.id.tv_userid);
		codeEdit = (EditText) findViewById(R.id.tv_code);
		submitButton = (Button) findViewById(R.id.submit_bt);

		bindListeners();
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		findViewById(R.id.titlebar_back_view).setOnClickListener(
				new FamilyAddFinishClickListener(this));

		submitButton.setOnClickListener(new FamilyAddSubmitClickListener(this));

	}

	@Override
	public void logVerbose(String tag, Object data) {
		super.logVerbose(tag, data);
		// On the add response, the entered values are returned under the keys userid and password,
		// which are the keys FamilyListActivity reads in onActivityResult.
		if ("add".equals(tag)) {

			// 传递数据，并关闭当前页面
			Intent intent = new Intent();
			intent.putExtra("userid", userIdEdit.getText().toString());
			intent.putExtra("password", codeEdit.getText().toString());
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void logError(String tag, Object data) {
		// On any failed request the loading indicator is hidden and the screen stays open.
		super.logError(tag, data);
		hideLoading();
	}

}
