/*
 * Lists consultations with a title, a status label, a creation time and content, and styles the
 * status by whether any replies exist. getView fills the texts from the consult first and then
 * overwrites the status label and its background from the reply count. Rows are recycled, with the
 * holder kept in the row's tag.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.Consult;

import java.util.List;

public class MainHomeConsulAdapter extends BaseAdapter {
    private List<Consult> consults;
    private Context context;

    public MainHomeConsulAdapter(Context context, List<Consult> consults) {
        this.context = context;
        this.consults = consults;
    }

    @Override
    public int getCount() {
        // The consult list must be non-null.
        return consults.size();
    }

    @Override
    public Object getItem(int position) {
        return consults.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConsultHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.item_main_db_consulation, null);
            holder = new ConsultHolder(this);
            holder.title = (TextView) convertView
                    .findViewById(2131099720);
            holder.status = (TextView) convertView
                    .findViewById(R.id.item_consultation_status);
            holder.time = (TextView) convertView
                    .findViewById(R.id.item_consultation_updatetime);
            holder.content = (TextView) convertView
                    .findViewById(R.id.item_consultation_brief);
            convertView.setTag(holder);
        } else {
            holder = (ConsultHolder) convertView.getTag();
        }
        holder.title.setText(consults.get(position).getTitle());
        holder.status.setText(consults.get(position).getStatus());
        holder.time.setText(consults.get(position).getCreatetime());
        holder.content.setText(consults.get(position).getContent());
        // A reply count above zero selects the replied label and background, while zero or a
        // negative count selects the unreplied pair; for example, replyno 2 gives replied and 0
        // gives unreplied. Both branches set text and background so recycled rows don't keep the
        // other style.
        if (consults.get(position).getReplyno() > 0) {
            holder.status.setText("已回复");
            holder.status.setBackgroundResource(R.drawable.item_consult_status_bg_yes);
        } else {
            holder.status.setText("未回复");
            holder.status.setBackgroundResource(R.drawable.item_consult_status_bg_no);
        }
        return convertView;
    }
}
