/*
 * First step of resetting a password: sends an SMS code to a phone number and, when the typed code
 * matches, opens ConfirmPwdActivity with the number and the code. The code is generated on the
 * device and kept in verifyCode, so the check on submit compares against that local value. A
 * 60-second VerifyCodeTimer relabels and disables the send button while it runs and restores the
 * button when it ends.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.nf.health.app.R;
import com.nf.health.app.util.CodeGenerator;
import com.nf.health.app.util.Logger;
import com.nf.health.app.util.Validator;
import com.nf.health.app.util.ViewUtils;

/**
 * 忘记密码界面
 * 
 */
public class ForgetPasswordsActivity extends BaseActivity implements
		OnClickListener {
	private Button sendCodeButton;
	private Button submitButton;
	private EditText phoneEdit;
	private EditText codeEdit;

	private String phoneNumber; // 手机号
	private String verifyCode; // 验证码

	/**
	 * Created once in onCreate and reused for each send; onDestroy cancels it.
	 */
	private VerifyCodeTimer countDownTimer; // 验证码倒计时器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflateContent(R.layout.activity_forgrt_passwords);
		setTitleBarById(R.layout.titlebar_base);
		ViewUtils.setText(this, R.id.titlebar_title_tv, "忘记密码");
		phoneEdit = (EditText) findViewById(R.id.et_teleNum);
		codeEdit = (EditText) findViewById(R.id.et_verification);
		submitButton = (Button) findViewById(R.id.iv_rigister_submit);
		sendCodeButton = (Button) findViewById(R.id.iv_rigister);

		bindListeners();
		// Counts down 60 seconds in 1-second ticks.
		countDownTimer = new VerifyCodeTimer(60 * 1000, 1 * 1000);

	}

	@Override
	protected void onDestroy() {
		countDownTimer.cancel();
		super.onDestroy();
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_rigister: // 获取短信验证码
			// Stored even if validation fails, so submit later checks whatever was in the field
			// when send was last tapped.
			phoneNumber = phoneEdit.getText().toString();
			if (TextUtils.isEmpty(phoneNumber)) { // 检验手机号码是否为空
				showToast("手机号码不能为空");
				break;
			} else if (!Validator.isMobileNumber(phoneNumber)) {
				showToast("手机号码输入错误！");
				break;
			} else {
				countDownTimer.start();

				// 生成验证码
				verifyCode = CodeGenerator.getInstance().createCode();
				// When logging is enabled, the code is filled in directly, so the form can be
				// completed without the SMS.
				if (Logger.enabled) { // 输出验证码
					codeEdit.setText(verifyCode);
				}

				// 获取短信验证码网络请求
				healthApi.sendSms(phoneNumber, verifyCode,
						"verifycode");
			}
			break;

		case R.id.iv_rigister_submit: // 获取信息提交到新密码界面
			// Checks the number captured at send time, not the current field, and requires exactly
			// 11 characters.
			if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) { // 检验手机号码是否为空
				showToast("手机号/短信验证为空");
				break;
			}

			if (verifyCode != null && verifyCode.equals(codeEdit.getText().toString())) {
				Intent intent = new Intent(this, ConfirmPwdActivity.class);
				intent.putExtra("curNum", phoneNumber); // 传递手机号码
				intent.putExtra("verifi_code", verifyCode); // 传递验证码
				startActivity(intent);
			} else {
				showToast("验证码输入错误 ！");
				break;
			}
			break;
		}
		// Runs for every click, after the case handling above.
		super.onClick(v);
	}

	@Override
	public void logVerbose(String tag, Object data) {
		super.logVerbose(tag, data);
		if (tag.equals("verifycode")) {
			showToast("验证码发送成功!");
		}

	}

	/**
	 * 重置发送验证码按钮
	 */
	private void resetSendButton() {
		sendCodeButton.setClickable(true);
		sendCodeButton.setText("获取验证码");
	}

	/**
	 * 验证码发送倒计时
	 *
	 */
	private class VerifyCodeTimer extends CountDownTimer {

		public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left; integer division turns 59400 ms into 59.
			sendCodeButton.setText("重发（" + millisUntilFinished / 1000 + "秒）");
			sendCodeButton.setClickable(false);
		}

		@Override
		public void onFinish() {
			resetSendButton();
		}

	}

}
