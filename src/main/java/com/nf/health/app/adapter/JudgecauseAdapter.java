/*
 * Binds Judgecause entries to rows that show a rounded-corner image, the name and a description,
 * using placeholder text when the description is empty. Rows are reused through a holder stored as
 * the view's tag, and a null list yields zero rows.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.Judgecause;
import com.nf.health.app.util.ImageLoader;

import java.util.List;

@Deprecated
public class JudgecauseAdapter extends BaseAdapter {
    private Context context;

    private List<Judgecause> causes;

    public JudgecauseAdapter(Context context, List<Judgecause> causes) {
        this.context = context;
        this.causes = causes;
    }

    public int getCount() {
        // A null list counts as empty; getItem and getView index the list directly and are reached
        // only for positions below this count.
        return causes != null ? causes.size() : 0;
    }

    public Object getItem(int position) {
        return causes.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        JudgecauseHolder holder;
        if (convertView == null) {
            // Child views are looked up only when a row is first inflated; recycled rows take the
            // holder from their tag.
            convertView = View.inflate(this.context, R.layout.fragment_healthy_info, null);
            holder = new JudgecauseHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_data_iconId);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_data_name);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_data_des);

            convertView.setTag(holder);
        } else {
            holder = (JudgecauseHolder) convertView.getTag();
        }

        Judgecause cause = causes.get(position);
        // Passes the default square drawable and a corner radius read in pixels from the
        // img_corner dimension resource.
        ImageLoader.getInstance(context)
                .displayCornerImage(holder.icon, cause.getImageurl(), R.drawable.default_square_image,
                        context.getResources().getDimensionPixelSize(R.dimen.img_corner));
        holder.nameText.setText(cause.getName());
        if (TextUtils.isEmpty(cause.getDesc())) {
            holder.descText.setText("暂无数据！");
        } else {
            holder.descText.setText(cause.getDesc());
        }

        return convertView;
    }

    static class JudgecauseHolder {
        ImageView icon;
        TextView nameText;
        TextView descText;
        TextView extraText;
    }
}
