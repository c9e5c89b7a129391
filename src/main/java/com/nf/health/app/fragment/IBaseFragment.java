/*
 * Provides the shared shell for the app's fragments. onCreateView inflates a base layout that
 * holds content, loading and error areas plus an empty-data text, and subclasses place their own
 * layout in the content area through setContentLayout. A counter lets overlapping loads share one
 * loading panel, which hides only when every show has been matched by a hide or a forced dismiss.
 * The fragment passes itself to HealthApi as its Logger, and the four hooks map to show loading,
 * hide loading, toast and nothing.
 */
package com.nf.health.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nf.health.app.R;
import com.nf.health.app.response.HealthApi;
import com.nf.health.app.util.Logger;

/**
 * Base fragment that wraps subclass content with loading, error and empty views. Its
 * Logger hooks show loading, hide loading and toast messages.
 */
public class IBaseFragment extends Fragment implements com.nf.health.app.callback.Logger{
	private static final String tag = IBaseFragment.class.getSimpleName();
	protected final static int FLAG_DEFAULT = 0x99999999;
	/**
	 *  根布局
	 */
	protected View contentView;
	/**
	 * 无数据提示
	 */
	protected TextView emptyText;
	/**
	 * Created in onCreateView, with this fragment passed as its Logger callback.
	 */
	protected HealthApi loadHelper;
	private ViewGroup contentLayout;
	private ViewGroup loadingLayout;
	private ViewGroup errorLayout;
	/** 加载界面的显示计数 */
	private int loadingCount = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		loadHelper = new HealthApi(getActivity(), this);
		contentView = inflater.inflate(R.layout.layout_fragment_base, null);
		contentLayout = (ViewGroup) contentView.findViewById(R.id.l_my_activity_base_context);
		loadingLayout = (ViewGroup) contentView.findViewById(R.id.l_my_activity_base_loading);
		errorLayout = (ViewGroup) contentView.findViewById(R.id.l_my_activity_base_data_error);
		emptyText = (TextView) contentView.findViewById(R.id.tv_no_data);
		return contentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Needs errorLayout, which onCreateView sets before this runs; the retry button gets its
		// listener here.
		errorLayout.findViewById(R.id.l_error_data_btn).setOnClickListener(new BaseFragmentClickListener(this));
		
	}
	
	@Override
	public void onPause() {
		Logger.logInfo(tag, "onPause");
		super.onPause();
	}
	
	protected void onRetry() {
	}
	
	
	/**
	 *  添加一个view到内容布局中,并显示
	 * @param view
	 */
	protected final void addContent(View view) {
		// MATCH_PARENT is supplied here because inflateLayout inflates without a parent, so the
		// inflated view carries no layout params of its own.
		contentLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}
	
	/**
	 * 加载布局并添加到内容布局中
	 * @param layoutResID
	 */
	protected final void setContentLayout(int layoutResID) {
		// contentView is replaced by the inflated child, so after this call a subclass's
		// contentView.findViewById searches its own layout rather than the base shell.
		contentView = inflateLayout(layoutResID);
		addContent(contentView);
	}
	
	/**
	 * 以toast 形式显示消息
	 * @param message 需要显示在toast中的消息
	 */
	protected final void showToast(String message) {
		try {
			Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			Logger.logException(e);
		}
	}
	/**
	 * 加载资源字符串并显示
	 * @param stringResId the string resource id 
	 */
	protected final void showToastRes(int stringResId) {
		// A resource id of 0 or less shows an empty toast instead of looking up a string.
		showToast(stringResId > 0 ? getResources().getString(stringResId) : "");
	}
	
	/**
	 * 显示错误界面
	 */
	protected final void showErrorView() {
		errorLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 隐藏错误界面
	 */
	protected final void hideErrorView() {
		errorLayout.setVisibility(View.GONE);
	}
	
	/**
	 * 显示 无数据 显示界面
	 */
	protected final void showEmptyView() {
		emptyText.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 隐藏无数据界面
	 */
	protected final void hideEmptyView() {
		emptyText.setVisibility(View.GONE);
	}
	
	protected final void showLoading() {
		// Each show adds one, so two overlapping loads need two hides before the panel goes away.
		++loadingCount;
		loadingLayout.setVisibility(View.VISIBLE);
	}
	
	protected final void showLoadingMessage(String message) {
		++loadingCount;
		TextView tv = (TextView) loadingLayout.findViewById(R.id.tv_message);
		tv.setVisibility(View.VISIBLE);
		tv.setText(message);
		loadingLayout.setVisibility(View.VISIBLE);
	}

	protected final void hideLoading() {
		dismissLoading(false);
	}
	/**
	 * @param force 忽略计数
	 */
	protected final  void dismissLoading(boolean force) {
		// The count is decremented first, and a forced call then resets it to zero. For example,
		// at count 2 one hideLoading gives 1 and the panel stays, and a second gives 0 and hides
		// it. Counts below zero also hide the panel.
		--loadingCount;
		if (force) {
			loadingCount = 0;
		}
		if (loadingCount <= 0) {
			loadingLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * 通过layout resource ID 加载view
	 * <b>注意:</b>加载的view仅仅是加载,并没有添加到contenview中的
	 * @param layoutResID 需要加载显示的view资源id  
	 */
	protected final View inflateLayout(int layoutResID) {
		return LayoutInflater.from(getActivity()).inflate(layoutResID, null);
	}
	
	@Override
	public void logInfo(String tag, Object value) {
		showLoading();
	}
	@Override
	public void logError(String tag, Object msg) {
		hideLoading();
	}
	
	@Override
	public void logDebug(String tag, Object msg) {
		// This hook expects msg to be a String; it is cast before being shown as a toast.
		showToast((String)msg);
	}
	/**
	 * Does nothing in the base class; HealthyBraceletFragment overrides it.
	 */
	@Override
	public void logVerbose(String tag, Object content) {
	}
	
}
