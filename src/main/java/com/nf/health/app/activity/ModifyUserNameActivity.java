/*
 * Edits a nickname locally and hands it back to the calling screen without any server call. The
 * "userName" extra prefills the field, saving returns the text under the same key with RESULT_OK,
 * and the back view closes the screen without setting a result.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nf.health.app.R;

public class ModifyUserNameActivity extends BaseActivity implements View.OnClickListener {
	TextView saveText;
	EditText userNameInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_modifyusername);
		TextView titleText = (TextView) findViewById(R.id.titlebar_title_tv);
		titleText.setText("修改昵称");

		saveText = (TextView) findViewById(R.id.titlebar_right_tv);
		saveText.setText("保存");
		saveText.setVisibility(View.VISIBLE);

		userNameInput = (EditText) findViewById(R.id.et_username);
		fillUserName();

		bindListeners();
	}

	private void fillUserName() {
		String userName = getIntent().getStringExtra("userName");
		// Without the extra, the field keeps its layout default.
		if (userName != null) {
			userNameInput.setText(userName);
		}
	}

	private void bindListeners() {
		findViewById(R.id.titlebar_back_view).setOnClickListener(this);
		saveText.setOnClickListener(this);

	}

	@Override
    public void onClick(View v) {
	    switch (v.getId()) {
		case R.id.titlebar_back_view:
			finish();
			break;
		case R.id.titlebar_right_tv:
			// Only an empty string is refused; whitespace-only text is returned as it is.
			if (userNameInput.getText().toString().length() == 0) {
				showToast("请输入昵称");
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("userName", userNameInput.getText().toString());
			// RESULT_OK with the "userName" extra is the only result this screen sets.
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
