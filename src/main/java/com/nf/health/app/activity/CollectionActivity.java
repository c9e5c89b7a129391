/*
 * Shows the user's saved items in a DragListView with pull-to-refresh and load-more, ten per page.
 * onResume resets to page 1 and requests the list under tag refresh, so the list reloads whenever
 * the screen returns. logVerbose then replaces, appends to or removes from collections by tag.
 * After each response the refresh, item-click and delete listeners are set again, each built with
 * this activity.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.SwipeRegimenAdapter;
import com.nf.health.app.customview.DragListView;
import com.nf.health.app.models.RegimenContent;
import com.nf.health.app.models.RegimenContentExtra;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity {

	private TextView titleView;
	private DragListView listView;
	List<RegimenContent> collections = new ArrayList<RegimenContent>();
	SwipeRegimenAdapter collectionAdapter;
	int pageIndex = 1;
	private int pageSize = 10;
	/**
	 * Package-visible index of the item being removed; the Delete_Collection response removes the
	 * entry at this index.
	 */
	int selectedPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_collection);
		initViews();
	}

	@Override
	public void logVerbose(String tag, Object data) {
		super.logVerbose(tag, data);
		if (tag.equals("refresh")) {
			listView.completeRefresh();
			RegimenContentExtra extra = ((RegimenContentExtra) data);
			List<RegimenContent> lists = extra.getList();
			collections.clear();
			collections.addAll(lists);
			// A new adapter is built on each refresh over the same collections list.
			collectionAdapter = new SwipeRegimenAdapter(this, collections);
			listView.setAdapter(collectionAdapter);
			collectionAdapter.notifyDataSetChanged();
		} else if (tag.equals("Delete_Collection")) {
			showToast("取消收藏成功");
			// Removed locally by index after the response, without reloading the page.
			collections.remove(selectedPosition);
			collectionAdapter.notifyDataSetChanged();
		} else if ("more".equals(tag)) {
			listView.completeLoadMore();
			RegimenContentExtra extra = (RegimenContentExtra) data;
			List<RegimenContent> lists = extra.getList();
			// An empty page shows a no-more-data toast and leaves the list as it is.
			if (lists.size() == 0) {
				showToast("没有更多数据");
			} else {
				collections.addAll(lists);
				collectionAdapter.notifyDataSetChanged();
			}
		}
		listView.setOnRefreshAndLoadMoreListener(new CollectionRefreshListener(
				this));
		listView.setOnItemClickListener(new CollectionItemClickListener(this));
		// collectionAdapter is created by the refresh response that onResume requests.
		collectionAdapter.setItemDeleteListener(new CollectionDeleteListener(this));

	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.titlebar_title_tv);
		titleView.setText("我的收藏");
		listView = (DragListView) findViewById(R.id.listview_collection);
		listView.setRefreshableAndLoadMoreable(true, true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate, so listView is already set when the response arrives.
		pageIndex = 1;
		loadCollections("refresh");
	}

	void loadCollections(String TAG) {
		healthApi.getStoreObtainList(pageIndex + "", pageSize + "", TAG);
	}

}
