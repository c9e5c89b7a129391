/*
 * Login screen. onCreate hides the title bar, binds the views, underlines the forgot-password
 * link, restores saved credentials and binds the click handlers. Pressing the login button checks
 * that both fields are filled, then sends jsonLogin with the encoded password under the tag
 * "requestAJAX". A successful reply stores the returned code and the login flag, then requests
 * user info. That second reply saves the account, password and profile to preferences, passes the
 * user id to the push handler, closes the tracked activities and opens either nickname setup or
 * the main screen. A failed "requestAJAX" reply goes to logDebug, which retries the login without
 * telling the user.
 */
package com.nf.health.app.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.TagAliasCallback;

import com.nf.health.app.R;
import com.nf.health.app.fragment.MainMedicineFragment;
import com.nf.health.app.models.AJAXLogin;
import com.nf.health.app.models.UserInfo;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.AppManager;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.Validator;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	
	
	/** 消息句柄 */
	final Handler handler = new LoginPushHandler(this);
	
	/**
	 * 调用 Handler 来异步设置别名
	 */
	private static final int LOGIN_WHAT = 1001;
	
	EditText accountEdit;
	EditText passwordEdit;
	/** 登录按钮 */
	private Button loginButton;
	/** 忘记密码  */
	private TextView forgetView;
	/** 删除账号 */
	ImageView deleteAccountView;
	/** 删除密码 */
	ImageView deleteUserView;
	/** 返回 */
	private ImageView backView;
	
	/**
	 * Counts failed login replies in a row. It resets to 0 once the third failure is reported.
	 */
	int failCount = 0;
	protected static final String TAG = LoginActivity.class.getSimpleName();
	
	final TagAliasCallback tagAliasCallback = new LoginPushTagAliasCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideTitleBar();
		inflateContent(R.layout.activity_login);
        accountEdit = (EditText) findViewById(R.id.login_acc_et);
        passwordEdit = (EditText) findViewById(R.id.login_pwd_et);
        loginButton = (Button) findViewById(R.id.login_ok_btn);
        forgetView = (TextView) findViewById(R.id.login_pw_tv);
        deleteAccountView = (ImageView) findViewById(R.id.iv_delete_account);
        deleteUserView = (ImageView) findViewById(R.id.iv_delete_user);
        /** 返回 */
        backView = (ImageView) findViewById(R.id.back_login);
        
		backView.setOnClickListener(new LoginCloseClickListener(this));
		// 给Tv的控件添加下划线
		TextPaint paint = forgetView.getPaint();
		paint.setAntiAlias(true);
		paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
		restoreCredentials();
		bindListeners();
	}
	
	/**
	 * 读取之前输入的用户名和密码
	 */
	private void restoreCredentials() {
		// The text watchers are added before setText, so they also see the restored values.
		accountEdit.addTextChangedListener(new LoginPhoneTextWatcher(this));
		passwordEdit.addTextChangedListener(new LoginPasswordTextWatcher(this));
		String password = PrefsUtil.getString("password", "");
		String username = PrefsUtil.getString("username", "");
		// The fields are prefilled only when both values are non-empty and the username is at most
		// 11 characters. Otherwise they stay blank.
		if(!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
			if(username.length() <= 11) {
				accountEdit.setText(username);
				passwordEdit.setText(password);
				// 让光标在文本框的最后面
				accountEdit.setSelection(username.length());
				passwordEdit.setSelection(password.length());
			}
		}
	}
	
	/** 
	 * 设置点击事件 
	 */
	private void bindListeners() {
		findViewById(R.id.login_ok_btn).setOnClickListener(this);
		findViewById(R.id.login_reg_tv).setOnClickListener(this);
		forgetView.setOnClickListener(this);
		deleteAccountView.setOnClickListener(this);
		deleteUserView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
	}
	
	@Override
	public void logVerbose(String where, Object obj) {
		super.logVerbose(where, obj);
		if ("requestAJAX".equals(where)) {
			// 登陆系统
			AJAXLogin model = (AJAXLogin) obj;
			// The login reply only gives a code. The profile comes from a second request whose
			// reply arrives tagged "userInfo".
			PrefsUtil.putString("NF_USER_INFO", model.getCode());
			PrefsUtil.putBoolean("isLogin", true);
			healthApi.getUserInfo("userInfo");
		} else if ("userInfo".equals(where)) {
			UserInfo info = (UserInfo) obj;
			/**账号**/
			PrefsUtil.putString("username", accountEdit.getText().toString());
			/**密码**/
			PrefsUtil.putString("password", passwordEdit.getText().toString());
			/**userid**/
			PrefsUtil.putString("userid", info.getUserid());
			/**nick**/
			PrefsUtil.putString("usernick", info.getNick());
			/** 性别**/
			PrefsUtil.putString("usersex", info.getSex());
			/** 身高 **/
			PrefsUtil.putString("userhight", info.getHeight());
			/** 体重 **/
			PrefsUtil.putString("userweight", info.getWeight());
			/** 生日 **/
			PrefsUtil.putString("birthday", info.getBirthday());
			/** 缓存userInfo **/
			PrefsUtil.saveUserInfo(info);
			// 调用 Handler 来异步设置别名
			handler.sendMessage(handler.obtainMessage(LOGIN_WHAT, info.getUserid()));
			
			/** 清空缓存 **/
			MainMedicineFragment.recommendInfo = null;
			// The activities tracked by AppManager are closed before navigating, and
			// startActivityAndFinish then also finishes this one.
			AppManager.getInstance().finishAllActivity();
			
			PrefsUtil.putBoolean("IS_FIRST_TIME_USE", true);
			// An empty nickname sends the user to RegisterNickActivity with type "3". Any other
			// nickname goes straight to MainActivity.
			if(TextUtils.isEmpty(PrefsUtil.getString("usernick", ""))) {
				Bundle bundle = new Bundle();
				bundle.putString("type", "3");
				ActivityNavigator.startActivityAndFinish(this, RegisterNickActivity.class, bundle);
			} else {
				// 进入主界面
				ActivityNavigator.startActivityAndFinish(this, MainActivity.class);
			}
		}
	}
	
	@Override
	public void logDebug(String what, Object result) {
		if ("requestAJAX".equals(what)) {
			hideLoading();
			// For example, the first and second failures resend the same login silently. The third
			// passes the error to the base class and resets the counter, so the next tap gets
			// three more tries.
			failCount++;
			if (failCount >= 3) {
				hideLoading();
				super.logDebug(what, result);
				failCount = 0;
			} else {
				// 登陆系统
				healthApi.jsonLogin(accountEdit.getText().toString(),
						Validator.encodePassword(passwordEdit.getText().toString()),
						"requestAJAX");
			}
		} else {
			super.logDebug(what, result);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.login_ok_btn:
				final String username = accountEdit.getText().toString();
				final String password = passwordEdit.getText().toString();
				// The username is checked first, so when both fields are empty only the username
				// toast shows.
				if (TextUtils.isEmpty(username)) {
					showToast("用户名不能为空");
					break;
				}
				if (TextUtils.isEmpty(password)) {
					showToast("密码不能为空");
					break;
				}
				// 登陆系统
				healthApi.jsonLogin(username, Validator.encodePassword(password), "requestAJAX");
				break;
		    // 用户注册
			case R.id.login_reg_tv:
				ActivityNavigator.startActivity(this, RegistrationActivity.class);
				break;
			// 忘记密码
			case R.id.login_pw_tv:
				ActivityNavigator.startActivity(this, ForgetPasswordsActivity.class); 
				break;
			// 删除账号按钮
			case R.id.iv_delete_account:
				// setText(null) clears the field, and the text watchers see the change.
				accountEdit.setText(null);
				break;
			// 删除密码按钮
			case R.id.iv_delete_user:
				passwordEdit.setText(null);
				break;
		}
	}
	
}
