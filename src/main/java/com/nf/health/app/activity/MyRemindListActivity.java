/*
 * Shows the user's reminders in a paged list with pull-to-refresh and load-more. Requests go
 * through healthApi with the tag "refrushData" or "moreData". The reply comes back through the
 * base callbacks the comments label: logInfo before, logError during, logVerbose on success and
 * logDebug on error. pageIndex is the state the callbacks share. A refresh resets it to 1 and
 * every successful reply adds one, so it always names the next page to fetch. The loading view
 * shows loading or error states only while the list is empty.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.RemindAdapter;
import com.nf.health.app.customview.DragListView;
import com.nf.health.app.customview.LoadingView;
import com.nf.health.app.customview.LoadingView.LoadState;
import com.nf.health.app.models.Remind;
import com.nf.health.app.models.RemindList;
import com.nf.health.app.response.HealthApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的提醒列表
 */
public class MyRemindListActivity extends BaseActivity   {

	private RemindAdapter remindAdapter;
	private DragListView remindListView;
	/**
	 * The page number the next request asks for. It only advances in logVerbose, so it counts
	 * successful replies.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	/**
	 * Backs the adapter: a refresh replaces its contents and a load-more appends to them.
	 */
	private List<Remind> reminds = new ArrayList<Remind>();
	/**
	 * logError saves the loading view's state here during a refresh. onCreate applies the initial
	 * value once.
	 */
	private LoadState loadState =LoadState.STATE_GONE;// 等待页刚开始隐藏
	private LoadingView loadingView2 ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);// 设置标题栏
		TextView existTextView = (TextView) findViewById(R.id.titlebar_title_tv);
		existTextView.setText("我的提醒");
		inflateContent(R.layout.activity_remindlist);
		remindListView=(DragListView) findViewById(R.id.listview);
		loadingView2= (LoadingView) findViewById(R.id.activity_load_view);
		//创建 adapter
		initData();
		// 监听部分
		initListeners();
		// The adapter was built in initData and is attached here, after the listeners.
		remindListView.setAdapter(remindAdapter);
		loadingView2.switchState(loadState);// 初始化loading状态
	}

	/**
	 * 创建adapter并请求数据
	 */
	private void initData() {
		remindAdapter=new RemindAdapter(this, reminds);
		// Replaces healthApi with a new instance bound to this activity before the first request
		// is sent.
		healthApi = new HealthApi(this, this);
		requestRefresh();
	}
	
	/**
	 * 部分监听
	 */
	private void initListeners() {
		// 加载失败后点击监听
		loadingView2.setonReloadListener(new RemindReloadListener(this));

		// 下拉刷新与加载更多
		remindListView.setRefreshableAndLoadMoreable(true, true);
		remindListView.setOnRefreshAndLoadMoreListener(new RemindRefreshListener(this));
		
	}
	/**
	 * 请求刷新数据
	 */
	final void requestRefresh() {
		// Resets to page 1. After three successful loads pageIndex is 4; a refresh sends 1 and its
		// reply moves it to 2.
		pageIndex = 1;
		healthApi.getAdviceReminders(pageIndex + "",pageSize + "", "refrushData");
	}
	/**
	 * 加载更多数据
	 */
	final void requestMore() {
		// Sends the pageIndex left by the last reply. After the first refresh this is 2.
		healthApi.getAdviceReminders(pageIndex + "",pageSize + "", "moreData");
	}

	/**
	 * 处理逻辑结果
	 */
	@Override
	public void logVerbose(String tag, Object data) {
		super.logVerbose(tag, data);// 禁止删除
		if ("refrushData".equals(tag)) {
			pageIndex++;
			RemindList remindList=(RemindList) data;
			// Clearing first makes a refresh replace the rows instead of adding page 1 again.
			reminds.clear();
			reminds.addAll(remindList.getList());
			remindListView.completeRefresh();//通知刷新完成
			loadingView2.switchState(LoadState.STATE_GONE);
			remindAdapter.notifyDataSetChanged();// 更新列表
		} else if ("moreData".equals(tag)) {
			// Advances only on success, so a failed load-more retries the same page next time.
			pageIndex++;
			reminds.addAll(((RemindList) data).getList());
			remindListView.completeLoadMore();
			remindAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 处理逻辑第三类 出现错误 调用
	 */
	@Override
	public void logDebug(String tag, Object data) {
		super.logDebug(tag, data);// 禁止删除
		if ("refrushData".equals(tag)) {
			remindListView.completeRefresh();
			// The error view appears only when nothing is listed. Earlier rows stay visible and
			// only the refresh header is closed.
			if (reminds.size() == 0&& loadingView2 != null) {
				loadingView2.switchState(LoadState.STATE_ERROR);
			}
		} else if ("moreData".equals(tag)) {
			remindListView.completeLoadMore();
		}
	}

	/**
	 * 处理逻辑第一类 执行前 调用
	 */
	@Override
	public void logInfo(String tag, Object data) {
		super.logInfo(tag, data);// 禁止删除
		if ("refrushData".equals(tag)) {// 判断当前状态
			// The full-page loading view appears only on an empty list, so refreshing existing
			// rows keeps them visible.
			if (reminds.size() == 0 // 判断当前是否有数据
					&& loadingView2 != null)
				loadingView2.switchState(LoadState.STATE_LOADING);
		}
	}

	/**
	 * 处理逻辑第二类 执行中 调用
	 */
	@Override
	public void logError(String tag, Object data) {
		super.logError(tag, data);// 禁止删除
		if ("refrushData".equals(tag)) {
			if (loadingView2 != null) {// 判空
				loadState =  loadingView2.getState();// 记录当前页面状态
			}
		}
	}

	
}
