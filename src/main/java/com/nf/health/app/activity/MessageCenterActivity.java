/*
 * Message center list with pull-to-refresh and load-more. onResume resets page to 1 and requests
 * the first page under the tag "refresh", so the list reloads each time the screen returns.
 * logVerbose then replaces the list on "refresh", adds to it on "more" and removes the entry at
 * deletePosition on "deleteMsg". The refresh, scroll and delete listeners receive this activity
 * and can use its package-visible page, deletePosition and loadMessages.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.MessageAdapter;
import com.nf.health.app.customview.DragListView;
import com.nf.health.app.models.Message;
import com.nf.health.app.models.MyMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心activity
 */
@SuppressWarnings("unchecked")
public class MessageCenterActivity extends BaseActivity implements View.OnClickListener {
	
	/* 消息列表 */
	List<Message> messages;
	
	private DragListView listView;
    
	/** 没有消息 */
	private TextView emptyView;
	
	MessageAdapter adapter;
	
	/** 当前页号*/
	int page = 1;
	/** 每页条数*/
    private int pageSize = 20;
    /** 删除的条目*/
    int deletePosition;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarById(R.layout.titlebar_base);
        inflateContent(R.layout.activity_message_center);
        initViews();
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		/** 加载数据 */
		page = 1;
		// The type string becomes the reply tag. Here "refresh" makes logVerbose replace the list
		// instead of adding to it.
		loadMessages("refresh");
	}
	
	/**
	 * 加载消息
	 * 
	 * @param type
	 *            请求类型
	 */
	void loadMessages(String type) {
		/** 获取数据 */
		healthApi.getLogList("" + page, "" + pageSize, type);
	}
	
    /**
     * 初始化View
     */
    private void initViews() {
        ((TextView) findViewById(R.id.titlebar_title_tv)).setText("消息中心");
        listView = (DragListView) findViewById(R.id.lv_message_centre);
		listView.setRefreshableAndLoadMoreable(true, true);
        listView.setOnRefreshAndLoadMoreListener(new MessageCenterRefreshListener(this));
        emptyView = (TextView) findViewById(R.id.empty);
        // The adapter wraps this same list object. Each later clear, addAll or remove on messages,
        // followed by notifyDataSetChanged, updates the view.
        messages = new ArrayList<Message>();
        adapter = new MessageAdapter(this, messages);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new MessageCenterScrollListener(this));
        adapter.setListener(new MessageCenterDeleteListener(this));
    }
    
	@Override
	public void logVerbose(String tag, Object obj) {
		super.logVerbose(tag, obj);
		if (tag.equals("refresh")) {
			listView.completeRefresh();
			MyMessage msg = (MyMessage) obj;
				messages.clear();
			messages.addAll(msg.getList());
			// An empty first page shows emptyView and turns off both refresh and load-more. A
			// non-empty page turns them back on.
			if (messages.size() <= 0) {
				/** 没有消息 */
				adapter.notifyDataSetChanged();
				listView.setEmptyView(emptyView);
				listView.setRefreshableAndLoadMoreable(false, false);
			} else {
				/** 有消息 */
				adapter.notifyDataSetChanged();
				listView.setRefreshableAndLoadMoreable(true, true);
			}
		} else if (tag.equals("more")) {
			listView.completeLoadMore();
			MyMessage msg = (MyMessage) obj;
			messages.addAll(msg.getList());
			adapter.notifyDataSetChanged();
			
			// An empty page still notifies the adapter; only the toast signals that there are no
			// more messages.
			if(msg.getList().size() < 1) {
			    showToast("没有更多消息");
			}
			
		} else if (tag.equals("deleteMsg")) {
			// deletePosition must be set before the deletion reply arrives, and it indexes the
			// current messages list.
			messages.remove(deletePosition);
			adapter.notifyDataSetChanged();
			if (adapter != null) {
			    adapter.notifyDataSetChanged();
			}
			// Removing the last message reloads the list using the current page value, which is
			// not reset here.
			if (messages.size() <= 0) {
			    loadMessages("refresh");
			}
		}
	}
	
}
