/*
 * Base screen for the app's activities. It inflates a shared frame with a title-bar slot, a
 * content slot and overlay views for loading, data errors and network errors, and subclasses fill
 * the slots through setTitleBarById, setTitleBar and inflateContent. It is also the Logger handed
 * to its HealthApi helper, so calls to the log methods drive the loading overlay. logInfo shows
 * it, logError hides it, and logDebug hides it and toasts the data. logVerbose is an empty hook
 * that subclasses override to read results by the tag they passed to a request. Lifecycle hooks
 * register the activity with AppManager, report resume and pause to StatService and
 * JPushInterface, and cancel requests on destroy.
 */
package com.nf.health.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.nf.health.app.R;
import com.nf.health.app.callback.Logger;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.response.HealthApi;
import com.nf.health.app.util.AppManager;

/**
 * BaseActivity
 *
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener,
		Logger {

	private FrameLayout titleBarLayout;
	private FrameLayout contentLayout;
	private Dialog loadingDialog;
	private ViewGroup loadingView;
	private ViewGroup dataErrorView; // 数据异常界面
	private ViewGroup netErrorView;  // 无网络界面
	protected HealthApi healthApi;
	private LayoutInflater inflater;
	FragmentManager fragmentManager = getSupportFragmentManager();
	/**
	 * Count of pending showLoading calls; the overlay stays up until it drops to zero or below.
	 * E.g. two showLoading calls then one hideLoading leave 1 and the overlay visible; a second
	 * hideLoading reaches 0 and hides it.
	 */
	private int loadingCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		
		setContentView(R.layout.activity_base);
		// 二级页面 在group activity中处理吧
		Context context = getParent() != null ? getParent() : this;
		// This inflater is used only by inflateView, so title bars built from it take the parent's
		// context when there is one.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		titleBarLayout = (FrameLayout) findViewById(R.id.activity_base_titlebar);
		contentLayout = (FrameLayout) findViewById(R.id.activity_base_content);
		loadingView = (ViewGroup) findViewById(R.id.l_my_activity_base_loading);
		dataErrorView = (ViewGroup) findViewById(R.id.l_my_activity_base_data_error);
		netErrorView = (ViewGroup) findViewById(R.id.l_my_activity_base_net_error);

		// Both error views come from activity_base, so these lookups need setContentView to have
		// run first; their clicks go to onClick below.
		View netButton = dataErrorView.findViewById(R.id.l_error_data_btn);
		View retryBtn = netErrorView.findViewById(R.id.l_error_netsetting_btn);
	
		netButton.setOnClickListener(this);
		retryBtn.setOnClickListener(this);
		// Created after the views exist, with this activity passed as both arguments; subclasses
		// call super.onCreate before using it.
		healthApi = new HealthApi(this, this);
	}
	
	protected void showDataError() {
		dataErrorView.setVisibility(View.VISIBLE);
	}
	
	protected void hideDataError() {
		dataErrorView.setVisibility(View.GONE);
	}

	protected void inflateContent(int resId) {
		contentLayout.removeAllViews();
		// Clears the content slot first; the layout is attached to contentLayout, so its root
		// keeps layout params from that parent.
		LayoutInflater.from(this).inflate(resId, contentLayout);
	}

	public void setTitleBarById(int resId) {
		titleBarLayout.removeAllViews();
		setTitleBar(inflateView(resId));
	}

	protected final View inflateView(int resId) {
		// Inflated with no parent, so the root's own layout params are dropped; setTitleBar adds
		// it with MATCH_PARENT in both directions instead.
		return inflater.inflate(resId, null);
	}

	public void setTitleBar(View v) {
		// A null view only hides the slot; views already in it are left in place.
		if (v != null) {
			showTitleBar();
			titleBarLayout.removeAllViews();
			titleBarLayout.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			
			// 如果有含有返回按钮，则返回按钮的事件处理
			View v1 = v.findViewById(R.id.titlebar_back_view);
			// Title bars without titlebar_back_view get no back handling; when present, its click
			// reaches onClick, which finishes the activity.
			if (v1 != null)
				v1.setOnClickListener(this);
		} else {
			hideTitleBar();
		}
	}

	protected void showTitleBar() {
		titleBarLayout.setVisibility(View.VISIBLE);
	}

	protected void hideTitleBar() {
		titleBarLayout.setVisibility(View.GONE);
	}

	public ViewGroup getTitleBar() {
		return titleBarLayout;
	}

	/**
	 * 隐藏加载界面并提示返回的信息
	 */
	@Override
	public void logDebug(String tag, Object data) {
		hideLoading();
		// data is turned into text by string concatenation, so a null value shows as the text
		// null.
		showToast(data + "");
	}

	@Override
	public void logVerbose(String tag, Object data) {
	}

	@Override
	public void logInfo(String tag, Object data) {
		// Each call adds one to loadingCount, so it needs a matching logDebug or logError before
		// the overlay can hide again.
		showLoading();
	}

	@Override
	public void logError(String tag, Object data) {
		hideLoading();
	}
	
	@Override
	protected void onResume() {
		StatService.onResume(this);
		JPushInterface.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		StatService.onPause(this);
		JPushInterface.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Unregisters from AppManager before cancelling requests through cancelRequests.
		AppManager.getInstance().removeActivity(this);
		cancelRequests();
		super.onDestroy();
	}

	/**
	 * 显示加载界面
	 */
	protected final void showLoading() {
		loadingCount++;
		loadingView.setVisibility(View.VISIBLE);
	}
	
	protected final void showLoadingMessage(String message) {
		loadingCount++;
		// The message view stays visible after the overlay hides, so a later showLoading shows the
		// last text set here.
		TextView textView = (TextView) loadingView.findViewById(R.id.tv_message);
		textView.setText(message);
		textView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.VISIBLE);
	}
	

	/**
	 * 隐藏加载界面
	 */
	protected final void hideLoading() {
	  dismissLoading(false);
	}
	
	protected final void dismissLoading(boolean ignoreMultiCount) {
		// Decrement first; with ignoreMultiCount the count is then forced to zero, so one call
		// hides the overlay however many showLoading calls are pending.
		loadingCount--;
		if (ignoreMultiCount) {
			loadingCount = 0;
		}
		
		if (loadingCount <= 0) {
			loadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * 取消请求 <br/>
	 */
	public void cancelRequests() {
		try {
			// A new ApiClient with an empty third argument is built only to call
			// cancelAllRequests; any exception is swallowed so teardown goes on.
			ApiClient apiClient = new ApiClient(this, this, "");
			apiClient.cancelAllRequests();
		} catch (Exception e) {
		}
	}

	public void showToastRes(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	public void showToast(String content) {
		Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
	}
	
	// 加上这个方法后不会随系统设置使用大号或巨型字体
	@Override
	public Resources getResources() // 禁止app字体大小跟随系统字体大小调节
	{
		// Runs on every call: the shared Resources object is updated with a default Configuration,
		// which sets fontScale back to 1 along with the other configuration fields.
		Resources resources = super.getResources();
		Configuration configuration = new Configuration();
		configuration.setToDefaults();
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		return resources;
	}

	@Override
	public void onClick(View view) {
		// Subclasses that override onClick call this through super to keep the back button and the
		// data-error button working.
		switch (view.getId()) {
		case R.id.l_error_data_btn:
			onDataErrorRetry();
			break;
		case R.id.titlebar_back_view:
			finish();
			break;
		}
	}

	/**
	 * Empty hook run when the data-error button is clicked; subclasses override it to respond.
	 */
	protected void onDataErrorRetry() {
	}
}
