/*
 * Registers a new account by phone number. The get-code button checks the number, locks itself
 * behind a 60-second countdown, makes a verification code on the device, keeps it in the static
 * AppPaths.cachePath and asks the server to text it. Submitting needs the protocol box ticked, a
 * valid number and password, a typed code equal to the stored one and a matching confirmation
 * before phoneRegister is called. Server results come back through logVerbose, keyed by the
 * request-code strings passed to healthApi. logInfo shows the loading indicator and logVerbose and
 * logError hide it.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.nf.health.app.AppPaths;
import com.nf.health.app.R;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.AppManager;
import com.nf.health.app.util.CodeGenerator;
import com.nf.health.app.util.Logger;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.Validator;
import com.nf.health.app.util.ViewUtils;

/**
 * 注册界面
 */
public class RegistrationActivity extends BaseActivity implements View.OnClickListener {

    // 隐私协议
    private View protocolView;
    private CheckBox protocolCheckBox;

    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    private Button submitButton;
    private Button getCodeButton;

    /**
     * One timer is built in onCreate and reused for every send. onDestroy cancels it so that later
     * ticks do not touch this screen's button.
     */
    private CodeCountDownTimer countDownTimer;

    /**
     * Re-read from the phone field on each click, so the number a code was sent to can differ from
     * the one later submitted.
     */
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarById(R.layout.titlebar_base);
        inflateContent(R.layout.activity_registration);
        ((TextView) findViewById(R.id.titlebar_title_tv)).setText("注册");

        phoneEdit = (EditText) findViewById(R.id.et_teleNum);
        codeEdit = (EditText) findViewById(R.id.et_verification_code);
        newPasswordEdit = (EditText) findViewById(R.id.et_new_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.et_submit_password);
        submitButton = (Button) findViewById(R.id.iv_success_submit);
        getCodeButton = (Button) findViewById(R.id.btn_get_code);
        protocolView = ViewUtils.findView(this, R.id.tv_protocol);
        protocolCheckBox = (CheckBox) ViewUtils.findView(this, R.id.cb_protocol);

        bindListeners();
        // 60 * 1000 ms with 1000 ms ticks gives about sixty label updates, for example "重发（59秒）"
        // after the first tick.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    private class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division: 59 999 ms left shows as 59 seconds.
            getCodeButton.setText("重发（" + millisUntilFinished / 1000 + "秒）");
            // The button is made unclickable on every tick and stays locked until onFinish
            // restores it.
            getCodeButton.setClickable(false);
        }

        @Override
        public void onFinish() {
            resetCodeButton();
        }

    }


    /**
     * 重置获取验证码按钮
     */
    private void resetCodeButton() {
        getCodeButton.setClickable(true);
        getCodeButton.setText("获取验证码");
    }

    /**
     * 事件绑定
     */
    private void bindListeners() {
        submitButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        protocolView.setOnClickListener(new PrivacyPolicyClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code: {
                phoneNumber = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {

                    showToastRes(R.string.phone_not_blank);
                } else if (!Validator.isMobileNumber(phoneNumber)) {
                    showToastRes(R.string.phone_error_prompt);
                } else {
                    // The countdown starts before the send request, so the button is locked even
                    // if that request fails.
                    countDownTimer.start();
                    // A new send overwrites the stored code, so only the most recently generated
                    // code passes the submit check.
                    AppPaths.cachePath = CodeGenerator.getInstance().generateCode();
                    // When Logger.enabled is set, the generated code is filled straight into the
                    // code field.
                    if(Logger.enabled){
                        codeEdit.setText(AppPaths.cachePath);
                    }

                    // "verifycode" is the request code that logVerbose matches to show the sent
                    // toast.
                    healthApi.sendSms(phoneNumber, AppPaths.cachePath, "verifycode");
                }
            }
            break;

            case R.id.iv_success_submit: {
                // This check comes first, and its early return also skips super.onClick at the end
                // of the method.
                if (!protocolCheckBox.isChecked()) {
                    showToast("你没有同意服务条款");
                    return;
                }

                phoneNumber = phoneEdit.getText().toString();
                String newPassword = newPasswordEdit.getText().toString();
                String confirmPassword = confirmPasswordEdit.getText().toString();
                String verificationCode = codeEdit.getText().toString();

                // Checks run in this order: phone, password, code, then confirmation. A mismatched
                // confirmation is reported only after the code has matched.
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToastRes(R.string.phone_not_blank);
                } else if (!Validator.isMobileNumber(phoneNumber)) {
                    showToastRes(R.string.phone_error_prompt);
                } else if (TextUtils.isEmpty(newPassword)) {
                    showToastRes(R.string.pwd_not_blank);
                } else if (!Validator.isValidPassword(newPassword)) {
                    showToastRes(R.string.pwd_style_prompt);
                } else if (AppPaths.cachePath != null && AppPaths.cachePath.equals(verificationCode)) {
                    if (newPassword.equals(confirmPassword)) {
                        // Sends the stored "ordertoken" preference, or "" when it is absent. The
                        // result arrives under "phoneRegister".
                        healthApi.phoneRegister(PrefsUtil.getString("ordertoken", ""), phoneNumber, newPassword,
                                "phoneRegister");
                    } else {
                        showToastRes(R.string.pwd_inconsistency);
                    }
                } else {
                    showToastRes(R.string.auth_code_error_prompt);
                }
            }
            break;
        }
        // Runs for every click that did not return early.
        super.onClick(v);
    }

    @Override
    public void logVerbose(String reqCode, Object result) {
        super.logVerbose(reqCode, result);
        if (reqCode.equals("verifycode")) {
            hideLoading();
            showToast("验证码发送成功！");

        } else if (reqCode == "phoneRegister") {
            hideLoading();
            // The registration result is treated as a String, and "0" means success.
            String str = (String) result;
            if (str.equals("0")) {
                showToast("注册成功！");
                // The phone number is saved under "username"; RiskEvaluationActivity reads that
                // key to prefill its phone field.
                PrefsUtil.putString("username", phoneEdit.getText().toString());
                PrefsUtil.putString("password", newPasswordEdit.getText().toString());
                // Closes every activity tracked by AppManager before opening the login screen.
                AppManager.getInstance().finishAll();
                ActivityNavigator.startActivity(this, LoginActivity.class);
            } else {
                showToast("注册失败！");
            }
        }
    }

    public static String encodeString(String s) {
        if (!TextUtils.isEmpty(s)) {
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < s.length(); i++) {
                sb.append("$").append((int) s.charAt(i)).append("1").append(";");
            }
            return new String(sb);
        } else {
            return "";
        }
    }

    @Override
    public void logInfo(String reqCode, Object result) {
        super.logInfo(reqCode, result);
        // Shows the loading indicator for each request; logVerbose and logError hide it again.
        showLoading();
    }

    @Override
    public void logError(String reqCode, Object result) {
        super.logError(reqCode, result);
        hideLoading();
    }
}
