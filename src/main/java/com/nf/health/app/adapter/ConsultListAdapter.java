/*
 * Adapts consult history items into rows whose layout depends on the type string. Type "3" uses a
 * swipe-to-delete row and wires its content-click, delete and swipe listeners to this adapter. The
 * swipe and click listeners share openedSwipeViews to keep at most one row open. Type "2" adds an
 * unread marker. Every type shows each item's content and creation time through CommonViewHolder.
 */
package com.nf.health.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nf.health.app.R;
import com.nf.health.app.customview.SwipeView;
import com.nf.health.app.models.ConsultHistoryItem;

import java.util.ArrayList;
import java.util.List;

public class ConsultListAdapter extends BaseAdapter {
	// 用于记录用户滑动的view
	public ArrayList<SwipeView> openedSwipeViews = new ArrayList<SwipeView>();

	/**
	 * items, activity, deleteListener and type are package-private so the listener classes in this
	 * package can read them through their owner reference.
	 */
	List<ConsultHistoryItem> items = new ArrayList<ConsultHistoryItem>();
	Activity activity;
	OnItemDeleteListener deleteListener;
	/**
	 * type is set only in the constructor here, so every row of one adapter uses the same layout.
	 * A recycled row therefore matches the layout requested for it.
	 */
	String type;

	public ConsultListAdapter(Activity activity, List<ConsultHistoryItem> items,
			String type) {
		this.activity = activity;
		this.items = items;
		this.type = type;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder holder;
		if ("3".equals(type)) {
			holder = CommonViewHolder.get(parent, convertView, R.layout.item_consult_list_deletable, position);
			SwipeView swipeView = holder.findView(R.id.swipeView);
			View contentView = holder.findView(R.id.rl_content);
			// The position is stored on the content view so the shared click listener can find the
			// item. A new listener is created for each bind, and it replaces the previous one.
			contentView.setTag(position);
			contentView.setOnClickListener(new ConsultItemClickListener(this));
			holder.findView(R.id.delete).setOnClickListener(
					new ConsultDeleteClickListener(this, position));
			swipeView
					.setOnSwipeStatusChangeListener(new SwipeStatusListener3(this));
		} else {
			// Rows for any type other than "3" use the undeletable layout and get no click or
			// swipe listeners from this adapter.
			holder = CommonViewHolder.get(parent, convertView, R.layout.item_consult_list_undeletable, position);
		}
		holder.setText(R.id.tv_consult_contentId, items.get(position).getContent());
		holder.setText(R.id.tv_consult_dateId, items.get(position).getCreatetime());
		// For type "2", an islook value of "n" shows "未查看". Any other value clears the text, so a
		// recycled row drops an old marker.
		if ("2".equals(type)) {
			if ("n".equals(items.get(position).getIslook())) {
				holder.setText(R.id.tv_question_status,"未查看");
			} else {
				holder.setText(R.id.tv_question_status,"");
			}

		}
		return holder.getItemView();
	}

	public void setDeleteListener(OnItemDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	/**
	 * 关闭所有已经打开的view
	 */
	public void closeOpenedSwipes() {
		// Each recorded view that is not already Close is told to close. This method removes
		// nothing from the list; entries leave it through SwipeStatusListener3.onClose.
		for (int i = 0; i < openedSwipeViews.size(); i++) {
			if (openedSwipeViews.get(i).getSwipeStatus() != SwipeView.SwipeStatus.Close) {
				openedSwipeViews.get(i).close();
			}
		}
	}
}
