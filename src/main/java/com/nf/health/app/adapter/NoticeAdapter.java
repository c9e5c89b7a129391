/*
 * Lists Notice entries as numbered rows, each showing a 1-based index, the disease name, and all
 * of the notice's DataNotice descriptions joined into one text with each one followed by a blank
 * line. Rows reuse a holder kept as the view's tag, and a null list counts as empty.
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
public class NoticeAdapter extends BaseAdapter {
    private Context context;

    private List<Notice> notices;

    public NoticeAdapter(Context context, List<Notice> notices) {
        this.context = context;
        this.notices = notices;
    }

    public int getCount() {
        return notices != null ? notices.size() : 0;
    }

    public Object getItem(int position) {
        return notices.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeHolder holder;
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.fragment_healthy_notic, null);
            holder = new NoticeHolder();
            holder.indexText = (TextView) convertView.findViewById(R.id.iv_data_iconId);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_data_name);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_data_des);

            convertView.setTag(holder);
        } else {
            holder = (NoticeHolder) convertView.getTag();
        }

        // Position 0 shows "1" and position 4 shows "5".
        holder.indexText.setText((position + 1) + "");

        // This local list shadows the field, hence the explicit this.notices below. getData() must
        // be non-null, and an empty list gives an empty description. Example: descriptions "a" and
        // "b" give "a\r\n\r\nb\r\n\r\n".
        List<DataNotice> notices = this.notices.get(position).getData();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < notices.size(); i++) {
            sb.append(notices.get(i).getDesc());
            sb.append("\r\n\r\n");
        }
        holder.nameText.setText(this.notices.get(position).getDisease_name());
        holder.descText.setText(sb.toString());

        return convertView;
    }

    static class NoticeHolder {
        TextView indexText;
        TextView nameText;
        TextView descText;
    }
}
