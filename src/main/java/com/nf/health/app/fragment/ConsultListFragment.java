/*
 * Shows a paged list of consultation history of one type, with pull-to-refresh, load-more and item
 * deletion. Every request passes a tag as its url argument, and logVerbose branches on that tag.
 * "refresh" replaces the list, "more" appends a page and "delete" drops the row at deletePosition.
 * The items list is handed to the adapter once, so each branch mutates it and then calls
 * notifyDataSetChanged.
 */
package com.nf.health.app.fragment;

import android.os.Bundle;

import com.nf.health.app.R;
import com.nf.health.app.adapter.ConsultListAdapter;
import com.nf.health.app.customview.DragListView;
import com.nf.health.app.models.ConsultHistory;
import com.nf.health.app.models.ConsultHistoryItem;

import java.util.ArrayList;
import java.util.List;

public class ConsultListFragment extends IBaseFragment{
	int deletePosition;//删除位置
	DragListView listView;
	
	ConsultListAdapter adapter;
	
	int page = 1;
	private int pageSize = 10;
	
	String type;
	
	 List<ConsultHistoryItem> items = new ArrayList<ConsultHistoryItem>();
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	setContentLayout(R.layout.fragment_consultlist);
    	initView();
    	bindListeners();
    }
	
	@Override
	public void onResume() {
		// Runs on the first display and on every return to the screen, so the list restarts from
		// page 1 each time.
		page = 1;
		loadData("refresh");
		super.onResume();
	}
	
	public void initView() {
		// Requires arguments holding a "type" string; it is sent with every page request and is
		// also given to the adapter.
		type = getArguments().getString("type");
		listView = (DragListView) contentView.findViewById(R.id.listview);
		adapter = new ConsultListAdapter(getActivity(), items, type);
		listView.setAdapter(adapter);
		adapter.setDeleteListener(new ConsultDeleteListener((this)));
		listView.setOnScrollListener(new ConsultScrollListener(this));
	}

    /**
     * 加载数据
     */
	void loadData(String url) {
		loadHelper.getAddNoteMainList(type, String.valueOf(page),
					String.valueOf(pageSize), url);
	}

	/**
	 * 绑定事件
	 */
   public void bindListeners(){
    	listView.setRefreshableAndLoadMoreable(true, true);
    	listView.setOnRefreshAndLoadMoreListener(new ConsultRefreshListener(this));
    	listView.setOnItemClickListener(new ConsultItemClickListener(this));
    }

	@Override
	public void logVerbose(String url, Object o) {
		super.logVerbose(url, o);
		if("refresh".equals(url)){
			ConsultHistory consultHistory = (ConsultHistory) o;
			items.clear();
			if (consultHistory.getData().size() != 0) {// 如果获取到的数据不为空则添加到集合中
				items.addAll(consultHistory.getData());
			} 
			listView.completeRefresh();
			adapter.notifyDataSetChanged();
			if(items.isEmpty()){
				showToast("暂无数据~");
			}
		
		}
		
		if("more".equals(url)){//有更多的时候加载更多
			ConsultHistory consultHistory = (ConsultHistory) o;
			items.addAll(consultHistory.getData());
			// For example, with totalPage 3, a reply for page 2 keeps load-more open, while a
			// reply for page 3 calls noMore.
			if(consultHistory.getTotalPage() > page){
				listView.completeLoadMore();
			}else{
				listView.noMore();
			}
			adapter.notifyDataSetChanged();
		}
		
		if("delete".equals(url)){
			// deletePosition must already hold a valid index into items when the delete reply
			// arrives.
			items.remove(deletePosition);
			adapter.notifyDataSetChanged();
			// Once the last visible item is gone, a refresh from page 1 fetches whatever the server still has.
			if (items.size() <= 0) {
				page = 1;
				loadData("refresh");
			}
		}
	}
}
