/*
 * Last step of a password reset. The phone number and verification code come from the curNum and
 * verifi_code intent extras, and the user enters and confirms a new password before resetPassword
 * is sent with tag verifycode. A reply of 0 saves the phone and new password in preferences, opens
 * LoginActivity and closes this screen; any other reply shows a failure toast.
 */
package com.nf.health.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nf.health.app.R;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.Validator;
import com.nf.health.app.util.ViewUtils;

public class ConfirmPwdActivity extends BaseActivity implements View.OnClickListener {
	private Button submitButton;
	private EditText phoneEdit, passwordEdit, confirmEdit;
	private String phoneNum, verifyCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_update_password);
		ViewUtils.setText(this, R.id.titlebar_title_tv, "确定密码");
		submitButton = (Button) findViewById(R.id.iv_success_submit);
		phoneEdit = (EditText) findViewById(R.id.et_teleNum);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		confirmEdit = (EditText) findViewById(R.id.et_ok_password);
		readIntentExtras();
		bindListeners();
	}

	@SuppressLint("NewApi")
	private void readIntentExtras() {
		phoneNum = getIntent().getStringExtra("curNum");
		verifyCode = getIntent().getStringExtra("verifi_code");
		// Prefilled with the number from the intent; submit compares the field with it again.
		phoneEdit.setText(phoneNum);
	}

	private void bindListeners() {
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.iv_success_submit:
			String phone = phoneEdit.getText().toString();
			// The field can be edited, so a number other than curNum is refused before any
			// password check.
			if (phoneNum.equals(phone)) {
				String password = passwordEdit.getText().toString();
				String conrinMs = confirmEdit.getText().toString();
				// Checks run in order: empty, then format, then match. Each failure shows its
				// string resource and returns without reaching super.onClick.
				if (TextUtils.isEmpty(password)) {
					showToastRes(R.string.pwd_not_blank);
					return;
				}

				if (!Validator.isValidPassword(password)) {
					showToastRes(R.string.pwd_style_prompt);
					return;
				}

				if (!password.equals(conrinMs)) {
					showToastRes(R.string.pwd_inconsistency);
					return;
				}

				// Sends the number from the intent, which equals the field text at this point.
				healthApi.resetPassword(phoneNum, password, verifyCode,
						"verifycode");

			} else{
				showToast("手机号码不一致！");
			}
			break;
		}
		super.onClick(view);
	}

	@Override
	public void logVerbose(String tag, Object data) {
		super.logVerbose(tag, data);
		if (tag.equals("verifycode")) {

			// data is cast to String; only the value 0 takes the success branch.
			if (((String) data).equals("0")) {
				PrefsUtil.putString("username", phoneNum);
				// The password is read from the field again when the response arrives.
				PrefsUtil.putString("password", passwordEdit
						.getText().toString());
				ActivityNavigator.startActivity(this, LoginActivity.class);
				finish();

			} else
				showToast("修改密码失败 ！");
		}

	}
}
