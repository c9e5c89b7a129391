/*
 * Lists reminders with a time, a date and HTML-formatted text, over a background color that cycles
 * through five resources by row position. Views are cached in a RemindViewHolder on the row tag.
 * Each bind derives the time and date by slicing the remindtime string at fixed offsets.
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

public class RemindAdapter extends BaseAdapter {

    private Context context;
    private List<Remind> reminds;

    public RemindAdapter(Context context, List<Remind> reminds) {
        this.context = context;
        this.reminds = reminds;
    }

    @Override
    public int getCount() {
        // Expects a non-null reminds list.
        return reminds.size();
    }

    @Override
    public Object getItem(int i) {
        return reminds.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RemindViewHolder remindViewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_myremind, null);
            remindViewHolder = new RemindViewHolder();
            remindViewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            remindViewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            remindViewHolder.remindView = (TextView) convertView.findViewById(R.id.tv_remind);
            remindViewHolder.container = (LinearLayout) convertView.findViewById(R.id.layout_time_and_date);
            convertView.setTag(remindViewHolder);
        } else {
            remindViewHolder = (RemindViewHolder) convertView.getTag();
        }

        String remindtime = reminds.get(position).getRemindtime();
        // Assumes a value shaped like yyyy-MM-dd HH:mm, so characters 11 to 15 are HH:mm. A value
        // shorter than 16 characters throws StringIndexOutOfBoundsException.
        remindViewHolder.timeView.setText(remindtime.substring(11, 16));
        // The first ten characters are the date, with each '-' replaced by '.', so yyyy-MM-dd
        // becomes yyyy.MM.dd.
        remindViewHolder.dateView.setText(remindtime.substring(0, 10).replace('-', '.'));
        // remindinfo is parsed as HTML, so markup in it is rendered as styled text.
        remindViewHolder.remindView.setText(Html.fromHtml(reminds.get(position).getRemindinfo()));
        // Colors repeat every five rows: position 7 gives 7 % 5 = 2 and the color resource three.
        // The color is set on every bind, so recycled rows do not keep an old color.
        switch (position % 5) {
            case 0:
                remindViewHolder.container.setBackgroundColor(context.getResources().getColor(R.color.one));
                break;
            case 1:
                remindViewHolder.container.setBackgroundColor(context.getResources().getColor(R.color.two));
                break;
            case 2:
                remindViewHolder.container.setBackgroundColor(context.getResources().getColor(R.color.three));
                break;
            case 3:
                remindViewHolder.container.setBackgroundColor(context.getResources().getColor(R.color.four));
                break;
            case 4:
                remindViewHolder.container.setBackgroundColor(context.getResources().getColor(R.color.five));
                break;
        }
        return convertView;
    }

    class RemindViewHolder {
        TextView timeView;
        TextView dateView;
        TextView remindView;

        LinearLayout container;
    }
}
