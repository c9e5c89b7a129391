/*
 * Lists reminders, each row showing a time, a date and HTML-rendered info, beside a color bar that
 * cycles through five label colors by position. A RemindHolder in the view tag caches the four
 * child views across recycling.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.Remind;

import java.util.List;

public class RemindlListAdapter extends BaseAdapter {

	private Context context;
	private List<Remind> reminds;

	public RemindlListAdapter(Context context, List<Remind> reminds) {
		this.context = context;
		this.reminds = reminds;
	}

	@Override
	public int getCount() {
		return reminds.size();
	}

	@Override
	public Object getItem(int position) {
		return reminds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RemindHolder holder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.listview_remind_item,
					null);
			holder = new RemindHolder(this);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_patient_order_time);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.tv_listview_remind_item_date);
			holder.infoView = (TextView) convertView
					.findViewById(R.id.tv_listview_remind_item_info);
			holder.colorBar = (LinearLayout) convertView
					.findViewById(R.id.linear_listview_remind_item_color);
			convertView.setTag(holder);
		} else {
			holder = (RemindHolder) convertView.getTag();
		}

		// remindtime is cut at fixed offsets, so it must follow a "yyyy-MM-dd HH:mm" layout of at
		// least 16 characters: characters 11 to 15 give the HH:mm time, characters 0 to 9 give the
		// date with dashes turned into dots; a shorter string throws
		// StringIndexOutOfBoundsException.
		String time = reminds.get(position).getRemindtime();
		holder.timeView.setText(time.substring(11, 16));
		holder.dateView.setText(time.substring(0, 10).replace('-', '.'));
		// Html.fromHtml renders any markup in the reminder info as styled text.
		holder.infoView.setText(Html.fromHtml(reminds.get(position)
				.getRemindinfo()));

		// Colors repeat every five rows: positions 0 to 4 get label1 to label5, and position 7
		// gets label3 because 7 % 5 is 2.
		int color = position % 5;
		switch (color) {
		case 0:
			holder.colorBar.setBackgroundColor(context.getResources().getColor(R.color.label1));
			break;
		case 1:
			holder.colorBar.setBackgroundColor(context.getResources().getColor(R.color.label2));
			break;
		case 2:
			holder.colorBar.setBackgroundColor(context.getResources().getColor(R.color.label3));
			break;
		case 3:
			holder.colorBar.setBackgroundColor(context.getResources().getColor(R.color.label4));
			break;
		case 4:
			holder.colorBar.setBackgroundColor(context.getResources().getColor(R.color.label5));
			break;

		default:
			break;
		}

		return convertView;
	}
}
