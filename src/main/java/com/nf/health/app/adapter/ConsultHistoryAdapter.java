/*
 * Lists consult history items, each showing its content, creation time and a status marker drawn
 * from the item's numeric status. Child views are cached in a holder stored as the row tag.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.ConsultHistoryItem;

import java.util.List;

public class ConsultHistoryAdapter extends BaseAdapter {
	private Context context;
	private List<ConsultHistoryItem> items;

	public ConsultHistoryAdapter(Context context,
			List<ConsultHistoryItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of failing.
		return items != null ? items.size() : 0;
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
		ConsultHistoryHolder holder;
		// The three text views are looked up once per inflated row. Recycled rows reuse them
		// through the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_consult_history,
					null);
			holder = new ConsultHistoryHolder();
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.tv_status);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ConsultHistoryHolder) convertView.getTag();
		}
		holder.contentView.setText(items.get(position).getContent());
		// Status 1 shows "未" on the circle_shape_bg_uncheck background, and status 2 shows "已" on
		// circle_shape_bg. Any other status leaves the status view unchanged.
		if (items.get(position).getStatus() == 1) {
			holder.statusView.setText("未");
			holder.statusView.setBackgroundResource(R.drawable.circle_shape_bg_uncheck);
		} else if (items.get(position).getStatus() == 2) {
			holder.statusView.setText("已");
			holder.statusView.setBackgroundResource(R.drawable.circle_shape_bg);
		}

		// The creation time string is shown as given, without any formatting.
		holder.timeView.setText(items.get(position).getCreatetime());
		return convertView;
	}

	static class ConsultHistoryHolder {
		TextView contentView;
		TextView statusView;
		TextView timeView;
	}
}
