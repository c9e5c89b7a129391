/*
 * Lists system information entries, each showing its time, theme and content text. The three views
 * are cached in a ReminderHolder on the row.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.SystemInfor;

import java.util.List;

public class SystemInfoAdapter extends BaseAdapter {
	private Context context;
	private List<SystemInfor> systemInfos;

	public SystemInfoAdapter(Context context, List<SystemInfor> systemInfos) {
		this.context = context;
		this.systemInfos = systemInfos;
	}

	@Override
	public int getCount() {
		// size() is called directly, so the list passed to the constructor must not be null.
		return systemInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return systemInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReminderHolder holder;
		// Views are inflated and found only for a new row. Later binds reuse them through the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_mesg_infor, null);
			holder = new ReminderHolder();
			holder.timeView = (TextView) convertView.findViewById(R.id.cru_time);
			holder.themView = (TextView) convertView.findViewById(R.id.remind_them);
			holder.contentView = (TextView) convertView.findViewById(R.id.remind_content);
			convertView.setTag(holder);
		} else {
			holder = (ReminderHolder) convertView.getTag();
		}
		// All three fields are set on every bind, so no text from a recycled row's earlier entry
		// remains.
		holder.timeView.setText(systemInfos.get(position).getTime());
		holder.themView.setText(systemInfos.get(position).getThem());
		holder.contentView.setText(systemInfos.get(position).getContent());
		return convertView;
	}

	class ReminderHolder {
		TextView timeView;
		TextView themView;
		TextView contentView;
	}
}
