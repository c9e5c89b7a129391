/*
 * Drives a screen that binds the score, reminder, calendar and recommendation views, asks
 * loadHelper for data, and fills the views when results come back through logVerbose under the
 * same keys used in the requests. Health index data is fetched on every resume. The calendar and
 * recommendation payload is cached in the static recommendInfo and fetched only while that field
 * is null. A version check, requested at most once per stored day, can open an update dialog whose
 * listeners use downloadApk, localApkFile and installApk. A package-added receiver is registered
 * in onStart and unregistered in onDestroy.
 */
package com.nf.health.app.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.activity.CalendarInfoActivity;
import com.nf.health.app.activity.DoctorOnlineActivity;
import com.nf.health.app.activity.LoginActivity;
import com.nf.health.app.activity.MessageCenterActivity;
import com.nf.health.app.activity.MyHealthyCheckedActivity;
import com.nf.health.app.activity.MyHealthyPlanActivity;
import com.nf.health.app.activity.MyHealthyStateActivity;
import com.nf.health.app.activity.SkyAndManActivity;
import com.nf.health.app.adapter.CommonViewHolder;
import com.nf.health.app.customview.RectangleProgressView;
import com.nf.health.app.models.Calendar;
import com.nf.health.app.models.HealthyIndext;
import com.nf.health.app.models.HomeRecommendInfo;
import com.nf.health.app.models.ReContent;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.Validator;
import com.nf.health.app.util.ViewUtils;
import com.nineoldandroids.animation.ValueAnimator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用药info界面
 */
public class MainMedicineFragment extends IBaseFragment implements
		View.OnClickListener {

	private LinearLayout tianRenLayout;

	private ImageView remindIcon;
	private TextView scoreText;
	
	private View checkView;
	private View doctorView;
	private View adviceView;
	private View calendarView;
	private View recommendLayout;

	private RectangleProgressView progressView;
	private View planDot;
	private View medicineDot;
	private TextView yearText;
	private TextView yiText;
	private TextView jiText;
	private TextView monthText;
	private TextView dayText;
	private TextView dateText;
	private TextView jieqiText;
	private TextView lunarMonthText;
	private TextView lunarDayText;
	private TextView hourText;

	/**
	 * Last health index result; it stays null until the first homeHealthInfo response, so onClick
	 * checks it before use.
	 */
	private HealthyIndext healthyIndex;

	static int pendingCount = 0;
	/**
	 * Static, so the calendar and recommendations outlive this fragment instance within the
	 * process; onResume requests them only while this is null.
	 */
	public static HomeRecommendInfo recommendInfo = null;
	/** 版本号 */
	String version;
	DialogInterface dialog;
	/** 版本描述 */
	String updateMsg;
	/** 是否重装 */
	String isReborn;
	/** 下载地址 */
	String downloadUrl;
	/** 安装程序 */
	File apkFile;

	/**
	 * Preferences file and key holding the date string of the last day a version check was
	 * requested.
	 */
	private String prefsName = "MY_RMBCost";
	private String dateKey = "TodayTime";
	Handler handler = new MedicineHandler(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setContentLayout(R.layout.fragment_main_medicine);

		findViews();

		setListeners();

		// 检查新版本
		SharedPreferences loadUserInfoSharedPreferences = getActivity()
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// Time.month counts from 0, hence the +1: month index 0 becomes 1. The key joins year,
		// month and day with Chinese unit characters.
		final Time time = new Time();
		time.setToNow();
		int month = time.month + 1;
		String currentTime = time.year + "年" + month + "月" + time.monthDay
				+ "日";
		// Requests a version check only when the stored date differs from today. The reply arrives
		// as CheckVersionNum in logVerbose.
		if (!loadUserInfoSharedPreferences.getString(dateKey, "").toString()
				.equals(currentTime)) {
			loadHelper.checkAppVersion("CheckVersionNum");
		}

		SharedPreferences sharedPreferences = getActivity()
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// Stores today's string after the request so later creations on the same day skip the
		// check; an equal stored value is left untouched.
		if (!sharedPreferences.getString(dateKey, "").toString()
				.equals(currentTime)) {
			SharedPreferences.Editor ed = sharedPreferences.edit();
			ed.putString(dateKey, currentTime);
			ed.commit();
		}

	}

	private void setListeners() {
		progressView.setOnClickListener(this);
		scoreText.setOnClickListener(this);
		remindIcon.setOnClickListener(this);
		checkView.setOnClickListener(this);
		doctorView.setOnClickListener(this);
		adviceView.setOnClickListener(this);
		calendarView.setOnClickListener(this);
		recommendLayout.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		// The health index refreshes on every resume, while calendar data comes from the static
		// cache when it is present.
		loadHelper.getHealthInfoIndex("homeHealthInfo");
		if (recommendInfo == null) {
			loadHelper.loadIndex("homeRecommendInfo");
		} else {
			refreshCalendar();
		}
		super.onResume();
	}

	/**
	 * 按ID查找view
	 */

	private void findViews() {
		remindIcon = (ImageView) ViewUtils.findView(contentView, R.id.home_icon_remind);
		scoreText = (TextView) ViewUtils.findView(contentView, R.id.tv_state_score);
		checkView = ViewUtils.findView(contentView, R.id.view_health_check);
		doctorView = ViewUtils.findView(contentView, R.id.view_doctor_online);
		adviceView = ViewUtils.findView(contentView, R.id.view_docotor_advice_plan);
		medicineDot = ViewUtils.findView(contentView, R.id.iv_medicine_dot);
		planDot = ViewUtils.findView(contentView, R.id.iv_plan_dot);

		progressView = (RectangleProgressView) ViewUtils.findView(contentView,
				R.id.progressView);

		monthText = (TextView) ViewUtils.findView(contentView, R.id.tv_month);
		dayText = (TextView) ViewUtils.findView(contentView, R.id.tv_day);
		yearText = (TextView) ViewUtils.findView(contentView, R.id.tv_year);
		dateText = (TextView) ViewUtils.findView(contentView, R.id.tv_date);
		jieqiText = (TextView) ViewUtils.findView(contentView, R.id.tv_jieqi);
		lunarMonthText = (TextView) ViewUtils.findView(contentView, R.id.tv_nl_month);
		lunarDayText = (TextView) ViewUtils.findView(contentView, R.id.tv_nl_day);
		hourText = (TextView) ViewUtils.findView(contentView, R.id.tv_hour);
		yiText = (TextView) ViewUtils.findView(contentView, R.id.tv_yi);
		jiText = (TextView) ViewUtils.findView(contentView, R.id.tv_ji);
		calendarView = ViewUtils.findView(contentView, R.id.rl_calendar);

		recommendLayout = ViewUtils.findView(contentView, R.id.ll_recommend);
		tianRenLayout = (LinearLayout) ViewUtils.findView(contentView, R.id.ll_tian_ren);

		// Scales children from zero to full size over 1000 ms; the 0.5 delay starts each child 500
		// ms after the previous one.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f,
				1.0f);
		scaleAnimation.setDuration(1000);
		LayoutAnimationController lac = new LayoutAnimationController(
				scaleAnimation, 0.5f);
		tianRenLayout.setLayoutAnimation(lac);

		dayText.setIncludeFontPadding(false);

	}

	/**
	 * Receives results by request key; each branch casts data to the type its request yields.
	 */
	@Override
	public void logVerbose(String index, Object data) {

		if ("homeHealthInfo".equals(index)) {
			healthyIndex = (HealthyIndext) data;
			scoreText.setText(healthyIndex.getScore());
			if (healthyIndex.getNotice() > 0) {
				remindIcon.setImageResource(R.drawable.home_message_more);
			} else {
				remindIcon.setImageResource(R.drawable.home_message);
			}

			if (healthyIndex.getRecomsport() > 0) {
				planDot.setVisibility(View.VISIBLE);
			} else {
				planDot.setVisibility(View.INVISIBLE);
			}
			if (healthyIndex.getMajoreval() > 0) {
				medicineDot.setVisibility(View.VISIBLE);
			} else {
				medicineDot.setVisibility(View.INVISIBLE);
			}
			
			// A score that is not an integer throws here. The exception is caught, so the score
			// text still shows but the progress bar keeps its old value.
			try {
				progressView
						.setProgress(Integer.parseInt(healthyIndex.getScore()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			hourText.setText(healthyIndex.getHour());
		} else if ("homeRecommendInfo".equals(index)) {
			recommendInfo = (HomeRecommendInfo) data;
			refreshCalendar();
		} else if (index.equals("CheckVersionNum")) {
			try {
				JSONObject jObject = new JSONObject(data + "");
				updateMsg = jObject.getString("msg");
				version = jObject.getString("version");
				isReborn = jObject.getString("isreborn");
				downloadUrl = jObject.getString("downloadurl");
				if (isReborn.equals("n")) {
					showUpdateDialog();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Counts from 0 up to the parsed number over 2000 ms, handing each frame to a listener built
	 * with this fragment and the view. A non-numeric string throws NumberFormatException before
	 * the animator starts.
	 */
	private void animateNumber(final TextView view, String number) {
		final ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, Integer.parseInt(number)});
		animator.addUpdateListener(new MedicineValueUpdateListener(this, view));
		animator.setDuration(2000L);
		animator.start();
	}

	private List<ReContent> recommendList;

	/**
	 * Requires recommendInfo to be set. Copies the solar, cyclic and lunar fields into the
	 * calendar header and shows it, then rebuilds the recommendation rows. Clearing tianRenLayout
	 * first keeps a repeat call from duplicating rows, and a null list leaves the old rows in
	 * place.
	 */
	private void refreshCalendar() {
		Calendar calendar = recommendInfo.getCcalendar();
		monthText.setText(calendar.getSolarMonth() + "月");
		dayText.setText(calendar.getSolarDay());
		yearText.setText(calendar.getCyclicaYear() + calendar.getAnimalsYear()
				+ "年");
		dateText.setText(calendar.getLunar());
		jieqiText.setText(calendar.getSolarTerm());
		lunarMonthText.setText(calendar.getCyclicaMonth() + "月");
		lunarDayText.setText(calendar.getCyclicaDay() + "日");
		yiText.setText(calendar.getSuit());
		jiText.setText(calendar.getAvoid());
		calendarView.setVisibility(View.VISIBLE);

		recommendList = recommendInfo.getRecommendList();
		if (recommendList != null) {

			tianRenLayout.removeAllViews();
			for (int i = 0; i < recommendList.size(); i++)
				tianRenLayout.addView(createRecommendItem(tianRenLayout, i));

		}

	}

	ReContent currentContent;

	/**
	 * Stores the item in currentContent, gets a row from CommonViewHolder with a null convert
	 * view, picks an icon by type and joins the recontent values. Any type not matched uses the
	 * same icon as 运动. Each value gets a trailing space, so entries a and b give "a b ".
	 */
	private View createRecommendItem(ViewGroup parent, int position) {
		currentContent = recommendList.get(position);
		CommonViewHolder mHolder = CommonViewHolder.get(tianRenLayout, null,
				R.layout.item_home_recommend, position);
		ImageView icon = (ImageView) mHolder.findView(R.id.iv_icon);
		if ("音乐".equals(currentContent.getType())) {
			icon.setBackgroundResource(R.drawable.home_grude_music);
		} else if ("饮食".equals(currentContent.getType())) {
			icon.setBackgroundResource(R.drawable.home_grude_eating);
		} else if ("经络".equals(currentContent.getType())) {
			icon.setBackgroundResource(R.drawable.home_grude_jingluo);
		} else if ("运动".equals(currentContent.getType())) {
			icon.setBackgroundResource(R.drawable.home_grude_sport);
		} else {
			icon.setBackgroundResource(R.drawable.home_grude_sport);
		}
		mHolder.setText(R.id.tv_title, currentContent.getContent());

		List<Map<String, String>> recontent = currentContent.getRecontent();

		StringBuilder contents = new StringBuilder();
		for (int i = 0; i < recontent.size(); i++) {
			contents.append(recontent.get(i).get("recontent"));
			contents.append(" ");
		}

		mHolder.setText(R.id.tv_content, contents.toString());
		return mHolder.getItemView();
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.home_icon_remind:
			ActivityNavigator.startActivity(getActivity(), MessageCenterActivity.class);
			break;
		case R.id.tv_state_score:
		case R.id.progressView:
			// Taps are ignored until the first health index result has arrived.
			if (healthyIndex != null) {
				bundle = new Bundle();
				bundle.putString("state", healthyIndex.getHealth());
				ActivityNavigator.startActivity(getActivity(), MyHealthyStateActivity.class, bundle);
			}
			break;
		case R.id.view_health_check:
			ActivityNavigator.startActivity(getActivity(), MyHealthyCheckedActivity.class);
			break;
		case R.id.view_doctor_online:
			// When checkLogin returns false it has already opened the login screen. The type extra
			// is added only when the health index is loaded.
			if (checkLogin()) {
				bundle = new Bundle();
				if (healthyIndex != null) {
					bundle.putInt("type", healthyIndex.getMajoreval());
				}
				ActivityNavigator.startActivity(getActivity(), DoctorOnlineActivity.class, bundle);
			}
			break;
		case R.id.view_docotor_advice_plan:
			ActivityNavigator.startActivity(getActivity(), MyHealthyPlanActivity.class);
			break;
		case R.id.rl_calendar:
			ActivityNavigator.startActivity(getActivity(), CalendarInfoActivity.class);
			break;
		case R.id.ll_recommend:
			Bundle data = new Bundle();
			// The whole recommendation list goes in as the single element of the list stored under
			// recontent.
			ArrayList arrayList = new ArrayList();
			arrayList.add(recommendList);
			data.putParcelableArrayList(
					"recontent",
					arrayList);
			ActivityNavigator.startActivity(getActivity(), SkyAndManActivity.class, data);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns true only when the stored username is non-empty, passes Validator.isValidUserName,
	 * and the isLogin flag (default true) is set. In every false case it starts LoginActivity
	 * before returning.
	 */
	public boolean checkLogin() {
		String userName = PrefsUtil.getString("username", "");
		boolean isLogin = false;
		if (!TextUtils.isEmpty(userName)) {
			if (Validator.isValidUserName(userName)) {
				isLogin = PrefsUtil.getBoolean("isLogin", true);
				if (!isLogin) {
					ActivityNavigator.startActivity(getActivity(), LoginActivity.class);
				}
			} else {
				ActivityNavigator.startActivity(getActivity(), LoginActivity.class);
			}
		} else {
			ActivityNavigator.startActivity(getActivity(), LoginActivity.class);
		}
		return isLogin;
	}

	/**
	 * 显示版本升级对话框
	 */
	protected void showUpdateDialog() {

		// Semicolons in the server message become line breaks, so a;b shows on two lines.
		String message = updateMsg.replaceAll(";", "\n");
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("版本升级");
		builder.setMessage(message);

		builder.setPositiveButton("确定", new MedicineDownloadClickListener(this));
		builder.setNegativeButton("取消", new MedicineDialogCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * 下载APK文件
	 */
	File downloadApk(final String Url) {
		// Starts the download on a new thread and returns the current apkFile field without
		// waiting, so the value returned is whatever was set before this call.
		new Thread(new MedicineDownloadRunnable(this, Url)).start();
		return apkFile;
	}

	final void installApk() {
		// Opens apkFile with the package-archive MIME type so the system installer handles it;
		// apkFile must already be set.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * 生成安装文件
	 * 
	 * @param Url
	 *            URL
	 * @return 文件
	 */
	final File localApkFile(String Url) {
		// Places the file directly under the external storage root, named by fileNameOf.
		return new File(Environment.getExternalStorageDirectory()
				.getAbsoluteFile(), fileNameOf(Url));
	}

	/**
	 * 获取文件名
	 * 
	 * @param fileUrl
	 *            地址
	 * @return String 从最后一个"/"起的文件名
	 */
	private String fileNameOf(String fileUrl) {
		// The slash is kept, so a/b/app.apk gives /app.apk. With no slash, lastIndexOf returns -1
		// and substring throws.
		return fileUrl.substring(fileUrl.lastIndexOf("/"), fileUrl.length());
	}

	BroadcastReceiver packageReceiver = new MedicineRefreshReceiver(this);

	@Override
	public void onStart() {
		super.onStart();

		// 安装程序广播监听
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		// Listens for newly installed packages. These broadcasts carry a package: URI, and a
		// filter with no data scheme would not match them, so the scheme is required.
		getActivity().registerReceiver(packageReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration made in onStart.
		getActivity().unregisterReceiver(packageReceiver);
	}

}
