/*
 * Lists notices, each row showing its 1-based index, a disease name and all of the notice's
 * descriptions joined into one text block. Rows are recycled, with the holder kept in the row's
 * tag. The class is marked deprecated.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.DataNotice;
import com.nf.health.app.models.Notice;

import java.util.List;

@Deprecated
public class HealthyNoticAdapter extends BaseAdapter {
    private List<Notice> notices;
    private Context context;

    public HealthyNoticAdapter(Context context, List<Notice> notices) {
        this.context = context;
        this.notices = notices;
    }

    @Override
    public int getCount() {
        // A null notice list gives zero rows.
        if (notices != null) {
            return notices.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.healthy_notic_item, null);
            holder = new NoticeHolder();
            holder.index = (TextView) convertView.findViewById(2131100178);
            holder.disease = (TextView) convertView.findViewById(R.id.tv_item_cause);
            holder.content = (TextView)convertView.findViewById(R.id.tv_cause_des);
            convertView.setTag(holder);
        } else {
            holder = (NoticeHolder) convertView.getTag();
        }
        // Evaluated left to right, the int sum comes first, so position 0 shows "1", not "01".
        holder.index.setText(position + 1 + "");
        List<DataNotice> list = notices.get(position).getData();
        StringBuilder builder = new StringBuilder();
        
        // Each description is followed by two CRLF line breaks, the last one included. Two
        // descriptions A and B become A, a blank line, B and a blank line, and an empty data list
        // leaves the text empty.
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i).getDesc());
            builder.append("\r\n\r\n");
        }
        
        holder.disease.setText(notices.get(position).getDisease_name());
        holder.content.setText(builder.toString());
        
        return convertView;
    }

}
