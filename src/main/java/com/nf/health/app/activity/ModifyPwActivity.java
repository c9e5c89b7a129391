/*
 * Changes the login password. On submit, all three fields must be filled, and the new password
 * must have at least six characters and match the confirmation. Only then is
 * healthApi.changePassword called, with the new password first and the old one second. On the
 * "changePassword" result the confirmation text is saved under the "password" preference and the
 * screen closes.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nf.health.app.R;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.ViewUtils;

/*
 * 修改密码
 */
public class ModifyPwActivity extends BaseActivity implements View.OnClickListener {

    /** 当前密码编辑框 */
    private EditText oldPwdInput;

    /** 新密码编辑框 */
    private EditText newPwdInput;

    /** 确认密码编辑框 */
    private EditText confirmPwdInput;

    /** 提交按钮 */
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarById(R.layout.titlebar_base);
        inflateContent(R.layout.activity_account_pw);
        ViewUtils.setText(this, R.id.titlebar_title_tv, "修改密码");

        // 初始化界面
        oldPwdInput = (EditText) findViewById(R.id.current_pwd);
        newPwdInput = (EditText) findViewById(R.id.pws_one);
        confirmPwdInput = (EditText) findViewById(R.id.pws_two);
        submitButton = (Button) findViewById(R.id.bt_success);

        // 注册事件监听器
        submitButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_success: // 提交
                String oldPassword = oldPwdInput.getText().toString();
                String newPassword = newPwdInput.getText().toString();
                String conformPassword = confirmPwdInput.getText().toString();

                // A blank field, whichever one it is, gives the same pwd_not_blank toast.
                if (!TextUtils.isEmpty(oldPassword) && !TextUtils.isEmpty(newPassword)
                        && !TextUtils.isEmpty(conformPassword)) {
                    // Lengths 0 to 5 are rejected, so "12345" stops here while "123456" goes on to
                    // the match check. Only the new password's length is tested.
                    if (newPassword.length() < 6) {
                        showToast("密码必须大于6位");
                        return;
                    } else {
                        if (newPassword.equals(conformPassword)) {
                            // Argument order is new password, then old password, then the tag.
                            healthApi.changePassword(newPassword, oldPassword, "changePassword");

                        } else {
                            showToastRes(R.string.pwd_inconsistency);
                        }
                    }
                } else {
                    showToastRes(R.string.pwd_not_blank);
                }
                break;
        }
        super.onClick(view);
    }

    @Override
    public void logVerbose(String tag, Object o) {
        super.logVerbose(tag, o);
        if (tag.equals("changePassword")) { // 修改密码成功返回
            showToast("修改密码成功！");
            // Saved from the confirmation field, which matched the new password when submit was
            // pressed.
            PrefsUtil.putString("password", confirmPwdInput.getText().toString());
            ModifyPwActivity.this.finish();
        }
    }

}
