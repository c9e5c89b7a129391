/*
 * Settings screen: its rows open the account, password, personal info, message settings and about
 * screens, and the logout button sends a "logout" request. When that result reaches logVerbose,
 * the login flag is cleared and the saved credentials, session, user info and nickname are
 * removed. The login screen then replaces this one. A "requestCheckVersion" result is compared
 * with the installed version name, and a confirm dialog is offered when they differ.
 */
package com.nf.health.app.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.nf.health.app.R;
import com.nf.health.app.customview.MyDialog;
import com.nf.health.app.models.Version;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.ViewUtils;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

	// 注销登录
	private Button logoutButton;
	// 修改账号
	private View accountView;
	// 修改密码
	private View passwordView;
	// 个人信息
	private View inforView;
	// 关于我们
	private View aboutView;
	// 信息设置
	private View messageSettingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_setting);
		ViewUtils.setText(this, R.id.titlebar_title_tv, "设置");

		accountView = ViewUtils.findView(this, R.id.rl_modify_account);
		passwordView = ViewUtils.findView(this, R.id.rl_modify_password);
		inforView = ViewUtils.findView(this, R.id.rl_modify_infor);
		aboutView = ViewUtils.findView(this, R.id.rl_aboutus);
		messageSettingView = ViewUtils.findView(this, R.id.rl_msg_setting);
		logoutButton = (Button) ViewUtils.findView(this, R.id.bt_success_submit);

		bindListeners();
	}

	/**
	 * 事件绑定
	 */
	private void bindListeners() {
		passwordView.setOnClickListener(this);
		accountView.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		inforView.setOnClickListener(this);
		messageSettingView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_success_submit: {
			// Nothing is cleared here; the preferences are removed only when the "logout" result
			// reaches logVerbose.
			healthApi.logout("logout");
		}
			break;

		case R.id.rl_modify_account: {
			ActivityNavigator.startActivity(this, ModifyAccountActivity.class);
		}
			break;

		case R.id.rl_modify_password: {
			ActivityNavigator.startActivity(this, ModifyPwActivity.class);
		}
			break;


		case R.id.rl_modify_infor: {
			ActivityNavigator
					.startActivity(this, PersonalInforActivity.class);
		}
			break;

		case R.id.rl_msg_setting: {
			ActivityNavigator.startActivity(this, InforSetActivity.class);
		}
			break;
		case R.id.rl_aboutus: {
			ActivityNavigator.startActivity(this, AboutUsActivity.class);
		}

			break;
		}
		super.onClick(v);
	}

	@Override
	public void logVerbose(String reqCode, Object result) {
		super.logVerbose(reqCode, result);
		if ("requestCheckVersion".equals(reqCode)) {
			checkVersion((Version) result);
		} else if ("logout".equals(reqCode)) {
            // Clears the same "username" and "password" keys that registration writes, along with
            // the session and profile entries.
            PrefsUtil.putBoolean("isLogin", false);
            PrefsUtil.remove("username");
            PrefsUtil.remove("password");
            PrefsUtil.remove("NF_USER_SESSION");
			PrefsUtil.remove("NF_USER_INFO");
			PrefsUtil.remove("usernick");

			// Starts the login screen and finishes this one.
			ActivityNavigator.startActivityAndFinish(this, LoginActivity.class);
		}
	}

	/**
	 * 比较版本
	 */
	private void checkVersion(final Version version) {
		String currentversion;
		try {
			PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			// StringBuilder.append turns a null versionName into the text "null".
			currentversion = new StringBuilder().append(pinfo.versionName).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// "-1" acts as the installed version when the lookup fails, so any non-null server
			// version then leads to the update dialog.
			currentversion = "-1";
		}
		// A null version is taken as up to date. Otherwise the match is exact string equality, so
		// "1.2" and "1.2.0" count as different.
		if (version == null || currentversion.equals(version.getVersion())) {
			showToast("当前为最新版本");
		} else {
			MyDialog.Builder builder = new MyDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("有新版本可以更新,是否确定下载更新？");
			builder.setPositiveButton("确定", new UpdateConfirmListener(this, version));
			builder.setNegativeButton("取消", new UpdateDismissListener(this, version));
			MyDialog dialog = builder.create();
			// Only when getIsnecessary() is "1" does the dialog get the ExitKeyListener key
			// handler.
			if ("1".equals(version.getIsnecessary())) {
				dialog.setOnKeyListener(new ExitKeyListener(this));
			}
			// Touches outside the dialog do not dismiss it.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}
}
