/*
 * Picks a birthday and, depending on the "type" extra, either edits the stored birthday ("1") or
 * finishes registration with values passed from earlier screens. The chosen date is kept in the
 * fields year, month, day and birthday. Once a "RegisterInfo" result arrives, a chain of requests
 * follows, each started from the previous logVerbose branch. "RegisterInfo" logs in, "requestAJAX"
 * saves the session and asks for user info, and "userInfo" opens the family list or the main
 * screen.
 */
package com.nf.health.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.MyApplication;
import com.nf.health.app.R;
import com.nf.health.app.models.AJAXLogin;
import com.nf.health.app.models.OrderLogin;
import com.nf.health.app.models.UserInfo;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.AppManager;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.UserManager;

import java.util.Calendar;

public class RegisterBirthdayActivity extends BaseActivity {

	private TextView titleView;
	private ImageView sexImage;
	private Button nextButton;
	private int year;
	private int month;
	private int day;
	public static String defaultBirthday;
	String userSex;
	String nickName;
	String height;
	String weight;
	String type = "";
	String birthday = "";
	private String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getStringExtra("type");
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_register_birthday);
		initViews();
	}

	@SuppressLint("NewApi")
	public void initViews() {
		titleView = (TextView) findViewById(R.id.titlebar_title_tv);
		titleView.setText("生日");
		sexImage = (ImageView) findViewById(R.id.sex_img);
		// In edit mode the saved birthday and sex come from preferences, falling back to
		// "1900-01-01" and "1". In other modes they come from the intent and birthday stays empty.
		if ("1".equals(type)) {
			birthday = PrefsUtil.getString("birthday", "1900-01-01");
			userSex = PrefsUtil.getString("usersex", "1");
		} else {
			userSex = getIntent().getStringExtra("sex");
			nickName = getIntent().getStringExtra("nick_name");
			height = getIntent().getStringExtra("height");
			weight = getIntent().getStringExtra("weight");
		}

		if ("1".equals(userSex)) {
			sexImage.setBackgroundResource(R.drawable.ka2);
		} else {
			sexImage.setBackgroundResource(R.drawable.ka);
		}
		nextButton = (Button) findViewById(R.id.next_btn);
		if ("1".equals(type)) {
			nextButton.setText("确定");
		}
		if ("3".equals(type)) {
			nextButton.setText("确定");
		}
		nextButton.setOnClickListener(new BirthdaySubmitListener(this));
		DatePicker datePicker = (DatePicker) findViewById(R.id.datePicker);
		// An empty birthday means today is the start date. The string is built unpadded with a
		// 1-based month, so Calendar month 2 with day 5 ends in "-3-5".
		if (TextUtils.isEmpty(birthday)) {
			Calendar calendar = Calendar.getInstance();
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
			birthday = new StringBuilder().append(year).append("-").append(month + 1).append("-").append(day)
					.toString();
		} else {
			// Saved strings are parsed as year-month-day, with the month shifted to the 0-based
			// form DatePicker expects; "1900-01-01" gives 1900, 0, 1. A malformed string is
			// swallowed, keeping the parts parsed before the failure and 0 in the rest.
			String[] array = birthday.split("-");
			try {
				year = Integer.parseInt(array[0]);
				month = Integer.parseInt(array[1]) - 1;
				day = Integer.parseInt(array[2]);
			} catch (Exception e) {
			}
		}
		// Dates after the current moment cannot be picked.
		datePicker.setMaxDate(System.currentTimeMillis());
		datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {

			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				RegisterBirthdayActivity.this.year = year;
				RegisterBirthdayActivity.this.month = monthOfYear;
				RegisterBirthdayActivity.this.day = dayOfMonth;
				StringBuilder builder = new StringBuilder();
				builder.append(year).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth);
				String str = builder.toString();
				birthday = str;
			}
		});
	}

	@Override
	public void logVerbose(String action, Object obj) {
		super.logVerbose(action, obj);
		// "updateUserAgain" closes every activity, then opens MainActivity and finishes this one.
		// "updateUser" below does the same without the explicit finish.
		if (action.equals("updateUserAgain")) {
			AppManager.getInstance().finishAllActivities();
			ActivityNavigator.startActivityAndFinish(this, MainActivity.class);
		} else if (action.equals("updataUser")) {
			PrefsUtil.putString("birthday", birthday);
			showToast("修改成功！");
			finish();
		} else if(action.equals("updateUser")) {
			AppManager.getInstance().finishAllActivities();
			ActivityNavigator.startActivity(this, MainActivity.class);
		}else if (action == "RegisterInfo") {
			// Registration result. The returned password is kept in a field for the "requestAJAX"
			// step, and the profile values from earlier screens are saved. Login is then requested
			// with the encoded password.
			OrderLogin orderLogin = (OrderLogin) obj;
			password = orderLogin.getPassword();
			PrefsUtil.putString("ordertoken", orderLogin.getToken());
			PrefsUtil.putString("usernick", nickName);
			PrefsUtil.putString("usersex", userSex);
			PrefsUtil.putString("userhight", height);
			PrefsUtil.putString("birthday", birthday);
			
			PrefsUtil.putBoolean("IS_FIRST_TIME_USE", true);
			healthApi.jsonLogin(orderLogin.getToken(), encodePassword(orderLogin.getPassword()), "requestAJAX");
		} else if ("requestAJAX".equals(action)) {
			AJAXLogin ajaxLogin = (AJAXLogin) obj;
			PrefsUtil.putString("NF_USER_INFO", ajaxLogin.getCode());
			PrefsUtil.putString("username", ajaxLogin.getUserid());
			// Stores the password kept from the "RegisterInfo" step, so that step must have run
			// first.
			PrefsUtil.putString("password", password);
			UserManager.saveUser(ajaxLogin);
			healthApi.getUserInfo("userInfo");
		} else if ("userInfo".equals(action)) {
			UserInfo userInfo = (UserInfo) obj;
			// Both paths mark the user as logged in. A "family" account also records familyid and
			// goes to the family list; any other type goes to MainActivity.
			if ("family".equals(userInfo.getType())) {
				PrefsUtil.putBoolean("isLogin", true);
				PrefsUtil.putString("familyid", MyApplication.getUsername());
				startActivity(new Intent(this, FamilyListActivity.class));
				finish();
			} else {
				PrefsUtil.putBoolean("isLogin", true);
				startActivity(new Intent(this, MainActivity.class));
				finish();
			}
		}
	}

	/**
	 * Turns each character into "$", its numeric char code, "1" and ";", so "ab" becomes
	 * "$971;$981;". Null or empty input returns an empty string.
	 */
	public static String encodePassword(String password) {
		if (!TextUtils.isEmpty(password)) {
			StringBuffer sb = new StringBuffer("");
			for (int i = 0; i < password.length(); i++) {
				sb.append("$").append((int) password.charAt(i)).append("1").append(";");
			}
			return new String(sb);
		}
		return "";
	}

}
