/*
 * Lets the user move their login account to a new phone number. Sending a code first validates the
 * phone and starts a 60-second countdown that locks the send button. It then generates a code on
 * the device, stores it in the shared AppPaths.cachePath and asks healthApi to send it by SMS.
 * Committing checks the current password, the phone and that the typed code equals cachePath, then
 * calls changeAccount. Results come back through logVerbose under the tags "verifycode" and
 * "modifyAccount", and on success the new phone is saved as the username.
 */
package com.nf.health.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nf.health.app.AppPaths;
import com.nf.health.app.R;
import com.nf.health.app.util.CodeGenerator;
import com.nf.health.app.util.Logger;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.Validator;
import com.nf.health.app.util.ViewUtils;

/**
 * 修改账号
 */
public class ModifyAccountActivity extends BaseActivity implements View.OnClickListener {

    private TextView pwdText;
    private EditText pwdInput;
    private TextView phoneText;
    private TextView msgText;
    private EditText phoneInput;
    private EditText codeInput;
    private Button sendCodeButton;
    private Button commitButton;
    private TextView currentAccountText;
    /**
     * Created in onCreate with a 60 000 ms total and a 1 000 ms tick, and cancelled in onDestroy.
     */
    private VerifyCodeTimer codeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarById(R.layout.titlebar_base);
        inflateContent(R.layout.activity_set_account);
        ViewUtils.setText(this, R.id.titlebar_title_tv, "修改账号");

        currentAccountText = (TextView)ViewUtils.findView(this, R.id.tv_current_acc);
        pwdText = (TextView) findViewById(R.id.tv_acc_pwd);
        phoneText = (TextView) findViewById(R.id.tv_acc_phone);
        msgText = (TextView) findViewById(R.id.tv_acc_msg);

        pwdInput = (EditText) ViewUtils.findView(this, R.id.et_acc_pw);
        phoneInput = (EditText) ViewUtils.findView(this, R.id.et_acc_phone);
        codeInput = (EditText) ViewUtils.findView(this, R.id.et_verification_code);
        sendCodeButton = (Button) ViewUtils.findView(this, R.id.btn_get_code);
        commitButton = (Button) ViewUtils.findView(this, R.id.btn_commit);

        loadAccountInfo();
        bindListeners();
        codeTimer  = new VerifyCodeTimer(60 * 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so onTick and onFinish no longer touch sendCodeButton once the
        // activity is gone.
        codeTimer.cancel();
        super.onDestroy();
    }

    private void loadAccountInfo() {
        highlightFirstChar(pwdText);
        highlightFirstChar(phoneText);
        highlightFirstChar(msgText);
        // Shows the username saved in preferences, or an empty string if none was stored.
        currentAccountText.setText(PrefsUtil.getString("username", ""));
    }

    private void bindListeners() {
        sendCodeButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
		case R.id.btn_get_code: //发送验证码
			String phone = phoneInput.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				showToastRes(R.string.phone_not_blank);

			} else if (!Validator.isPhone(phone)) {
				showToastRes(R.string.phone_error_prompt);

			} else {
				codeTimer.start();
				// The code lives in the shared AppPaths.cachePath, which the commit branch later
				// compares with what the user typed.
				AppPaths.cachePath = CodeGenerator.getInstance().generateCode();

				// When Logger.enabled is true, the generated code is also written straight into
				// codeInput.
				if (Logger.enabled) {
					codeInput.setText(AppPaths.cachePath);
				}

				healthApi.sendSms(phone, AppPaths.cachePath, "verifycode");
			}
			break;

		case R.id.btn_commit: // 提交
			// The checks run in order and stop at the first failure with one toast: password
			// present, phone present and valid, password format, then code match.
			String oldPwd = pwdInput.getText().toString();
			String newPhone = phoneInput.getText().toString();
			String verify = codeInput.getText().toString();
			
			if (TextUtils.isEmpty(oldPwd)) {
				showToast("原密码不能为空！");

			} else if (TextUtils.isEmpty(newPhone)) {
				showToastRes(R.string.phone_not_blank);

			} else if (!Validator.isPhone(newPhone)) {
				showToastRes(R.string.phone_error_prompt);

			} else if (TextUtils.isEmpty(oldPwd)) {
				showToastRes(R.string.pwd_not_blank);

			} else if (!Validator.isPassword(oldPwd)) {
				showToastRes(R.string.pwd_style_prompt);

			} else if(AppPaths.cachePath == null || !AppPaths.cachePath.equals(verify)){
				showToastRes(R.string.auth_code_error_prompt);

			} else {
				// Sends the new phone together with the current password, encoded by
				// Validator.encodePassword.
				healthApi.changeAccount(newPhone, Validator.encodePassword(oldPwd), "modifyAccount");
			}
			break;
	}
        super.onClick(v);
    }

    @Override
    public void logVerbose(String tag, Object o) {
        super.logVerbose(tag, o);
        if (tag.equals("verifycode")) {
            hideLoading();
            showToast("验证码发送成功！");
            
        }else if (tag.equals("modifyAccount")) {
            hideLoading();
            showToast("修改成功");
            // Reads the phone field again when the result arrives, so the stored username is
            // whatever the field holds at that moment.
            PrefsUtil.putString("username", phoneInput.getText().toString());
            finish();
        }
    }

    /**
     * Colours only the first character red. The text must not be empty, because setSpan over the
     * range 0..1 on an empty string throws. Any existing styling is dropped, since the text is
     * rebuilt from toString().
     */
    public void highlightFirstChar(TextView tv){
        String text = tv.getText().toString();
        SpannableStringBuilder style=new SpannableStringBuilder(text);
        style.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(style);
    }
    
    /**
     * Runs when the countdown ends, restoring the default label and making the button tappable
     * again.
     */
    private void resetSendCodeButton() {
        sendCodeButton.setClickable(true);
        sendCodeButton.setText("获取验证码");
    }
    
    /**
	 * 验证码倒计时
	 * 
	 */
	private class VerifyCodeTimer extends CountDownTimer {

		public VerifyCodeTimer(long totalTime, long interval) {
			super(totalTime, interval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left by integer division; for example, 59 400 ms gives
			// "重发（59秒）". The button is set unclickable on every tick.
			sendCodeButton.setText("重发（" + (millisUntilFinished / 1000)
					+ "秒）");
			sendCodeButton.setClickable(false);
		}

		@Override
		public void onFinish() {
			resetSendCodeButton();
		}
	}

}
