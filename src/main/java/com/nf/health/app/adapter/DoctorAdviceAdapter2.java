/*
 * Binds a list of DoctorAdviceItem to rows of R.layout.item_doctoradvice_new, each inside a
 * SwipeView that reveals a delete button. The adapter holds the state its package-level listeners
 * share: the item list, the Activity used to start screens, the optional delete listener, and
 * openSwipeViews, the rows being swiped or open. getView gives every bound row a new content-click
 * listener, delete-click listener and swipe listener. A content tap uses closeAllSwipeViews to
 * close open rows before any navigation happens.
 */
package com.nf.health.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.customview.SwipeView;
import com.nf.health.app.models.DoctorAdviceItem;

import java.util.ArrayList;
import java.util.List;

public class DoctorAdviceAdapter2 extends BaseAdapter {
	int position;
	private Context context;
	List<DoctorAdviceItem> adviceItems;
	OnItemDeleteListener actionListener;
	/**
	 * Rows are added here by AdviceSwipeListener on swipe or open and removed on close;
	 * AdviceDeleteClickListener clears the list outright.
	 */
	ArrayList<SwipeView> openSwipeViews = new ArrayList<SwipeView>();
	Activity activity;

	public DoctorAdviceAdapter2(Context context, List<DoctorAdviceItem> adviceItems) {
		this.context = context;
		this.adviceItems = adviceItems;
		// The context must be an Activity, or this cast throws ClassCastException; the click
		// listeners start new screens from it.
		activity = (Activity) context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of failing.
		return adviceItems!=null&&adviceItems.size() > 0 ? adviceItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return adviceItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdviceViewHolder holder = null;
		final DoctorAdviceItem advice = adviceItems.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_doctoradvice_new, null);
			holder = new AdviceViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.tv_name);
			holder.statusView = (TextView) convertView.findViewById(R.id.iv_jian);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.swipeView = (SwipeView) convertView.findViewById(R.id.swipeView);
			holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_content);
			holder.deleteButton = convertView.findViewById(R.id.delete);
			convertView.setTag(holder);
		} else {
			holder = (AdviceViewHolder) convertView.getTag();
		}

		int[] imgIds = { R.drawable.round_shape_bg1, R.drawable.round_shape_bg2, R.drawable.round_shape_bg3, R.drawable.round_shape_bg4 };
		// Rows cycle through the four backgrounds: position 5 gives index 1, which is
		// round_shape_bg2.
		int index = position % 4;
		holder.statusView.setBackgroundResource(imgIds[index]);
		// Only the text before the first space in datetime is shown; with no space the whole
		// string is used.
		String[] times = advice.getDatetime().split(" ");
		holder.timeView.setText(times[0]);
		holder.title.setText(advice.getEvalMjaor());

		// This tag carries the position that AdviceItemClickListener reads back when the content
		// is tapped.
		holder.contentLayout.setTag(Integer.valueOf(position));
		holder.contentLayout.setOnClickListener(new AdviceItemClickListener(this));
		holder.deleteButton.setOnClickListener(new AdviceDeleteClickListener(this,position));
		holder.swipeView.setOnSwipeStatusChangeListener(new AdviceSwipeListener(this));
		return convertView;
	}

	public void setActionListener(OnItemDeleteListener actionListener) {
		this.actionListener = actionListener;
	}

	final void closeAllSwipeViews() {
		for (int i = 0; i < openSwipeViews.size(); i++) {
			// close() is called only on rows not already in the Close status, and this loop does
			// not remove entries from the list.
			if (openSwipeViews.get(i).getSwipeStatus() != SwipeView.SwipeStatus.Close) {
				openSwipeViews.get(i).close();
			}
		}
	}

	static class AdviceViewHolder {
		TextView title;
		TextView statusView;
		TextView timeView;
		SwipeView swipeView;
		private RelativeLayout contentLayout;
		View deleteButton;
	}
}
