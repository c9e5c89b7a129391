/*
 * Paged article list for one channel, loaded lazily. A request goes out only once the view exists
 * (isPrepared, set in onActivityCreated) and the page is visible (isVisible, set in
 * setUserVisibleHint), whichever of the two happens last. Results return through logVerbose keyed
 * by "refresh" or "more" and either replace or extend contents. contents outlives the view, while
 * the adapter is rebuilt after onDestroyView. The header and footer pull listeners and the item
 * click listener each receive this fragment.
 */
package com.nf.health.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.RegimenAdapter;
import com.nf.health.app.customview.PullToRefreshView;
import com.nf.health.app.models.RegimenContent;
import com.nf.health.app.models.RegimenContentExtra;
import com.nf.health.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends IBaseFragment {
	
	private static final String TAG = "NewsFragment";
	/**
	 * Kept from onAttach so the adapter can be built from setUserVisibleHint and logVerbose.
	 */
	Activity act;
	ListView listView;
	RegimenAdapter adapter;
	String text;
	String channel_id;
	private static final String REFRESH = "refresh";
	private static final String MORE = "more";
	private PullToRefreshView refreshView;
	/**
	 * Page number and page size sent with each article request; pageIndex starts at 1.
	 */
	int pageIndex = 1;
	private int pageSize = 10;
	List<RegimenContent> contents = new ArrayList<RegimenContent>();
	private TextView emptyView;
	public static final int DEFAULT_VALUE = 0;
	private boolean isVisible;
	private boolean isPrepared;

	@Override
	public void onAttach(Activity activity) {
		act = activity;
		super.onAttach(activity);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			this.isVisible = true;
			// An empty list triggers a refresh. A filled one is set back on listView, creating a
			// new adapter if onDestroyView cleared the old one.
			if (contents == null || contents.size() == DEFAULT_VALUE) { 
				loadNews(REFRESH);
			} else {
				if (adapter == null) {
					adapter = new RegimenAdapter(act, contents);
				}
				listView.setAdapter(adapter);
			}
		} else {
			this.isVisible = false;
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.isPrepared = true;
		Bundle bundle = getArguments();
		// Missing arguments leave text and channel_id empty.
		text = bundle != null ? bundle.getString("text") : "";
		channel_id = bundle != null ? bundle.getString("id") : "";
		setContentLayout(R.layout.news_fragment);
		initViews();
		// If the page is not yet visible, this call does nothing, and setUserVisibleHint makes the
		// request later.
		loadNews(REFRESH);
	}

	void loadNews(String tag) {
		if (this.isPrepared && this.isVisible) {
			loadHelper.getArticleList(channel_id, "", String.valueOf(pageSize),
					String.valueOf(pageIndex), tag);
		}
	}
	
	private void initViews() {
		listView = ViewUtils.findView(contentView, R.id.mListView);
		refreshView = ViewUtils.findView(contentView, R.id.pull_refresh_view);
		refreshView.setShowRefreshTime(true);
		// emptyView is built in code, added hidden to listView's parent, and later handed to
		// setEmptyView when a refresh returns no rows.
		emptyView = new TextView(getActivity());
		emptyView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		emptyView.setText("暂无数据！");
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setTextColor(getResources().getColor(R.color.black9));
		emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		emptyView.setVisibility(View.GONE);
		((ViewGroup) listView.getParent()).addView(emptyView);
		refreshView.setOnHeaderRefreshListener(new NewsHeaderRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new NewsFooterRefreshListener(this));
		listView.setOnItemClickListener(new NewsItemClickListener(this));
	}

	@Override
	public void logVerbose(String type, Object obj) {
		List<RegimenContent> list;
		if (REFRESH.equals(type)) {
			refreshView.onHeaderRefreshComplete();
			list = ((RegimenContentExtra) obj).getList();
			// An empty refresh keeps the previous contents and only switches to the empty view.
			if (list == null || list.size() <= 0) {
				listView.setEmptyView(emptyView);
				return;
			}
			contents.clear();
			contents.addAll(list);
		} else if (MORE.equals(type)) {
			refreshView.onFooterRefreshComplete();
			list = ((RegimenContentExtra) obj).getList();
			// A "more" result is appended after the rows already shown.
			contents.addAll(list);
		}
		
		if (adapter == null) {
			adapter = new RegimenAdapter(act, contents);
		}
		// A list already showing the adapter is only told of the change, so it keeps its scroll
		// position; a new list (the view was rebuilt) gets the adapter.
		if (listView.getAdapter() == adapter) {
			adapter.notifyDataSetChanged();
		} else {
			listView.setAdapter(adapter);
		}
		// The adapter also serves as the list's scroll listener.
		listView.setOnScrollListener(adapter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.d("onDestroyView","channel_id = " + channel_id);
		// Clearing the adapter makes the next result or visibility change build a new one for the
		// rebuilt list, while contents is kept.
		adapter = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG,"channel_id = " + channel_id);
	}
}
