/*
 * Feeds a list of CheckItem objects into a list view, showing each item's title and result value
 * next to a colored state marker. Rows are recycled through a holder stored as the view's tag.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.CheckItem;

import java.util.List;

public class CheckItemAdapter extends BaseAdapter {

    private Context context;

    /**
     * Shared across getView calls and reassigned on every call, so it only ever holds the holder
     * of the row currently being bound.
     */
    private CheckItemHolder holder = null;

    /**
     * Five marker colors cycled by row position; the modulus in getView must match this array's
     * length.
     */
    private int[] colors;
    private List<CheckItem> items;

    public CheckItemAdapter(Context ctx, List<CheckItem> items) {
        this.context = ctx;
        this.items = items;
        colors = new int[] {Color.parseColor("#05ADC7"),
                Color.parseColor("#67CAB8"),
                Color.parseColor("#6C78DC"),
                Color.parseColor("#F67989"),
                Color.parseColor("#FE8F40")};
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated and its child views are looked up once; a recycled row reuses
        // the holder saved as its tag, so the lookups are skipped.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_check, null);

            holder = new CheckItemHolder();
            holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.ll_check_rightId);
            holder.stateImage = (ImageView) convertView.findViewById(R.id.iv_check_stateId);
            holder.valueText = (TextView) convertView.findViewById(R.id.tv_check_value);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_check_nameId);
            convertView.setTag(holder);
        } else
            holder = (CheckItemHolder) convertView.getTag();

        // Position modulo 5 cycles the colors: rows 0 and 5 get the first color, row 7 gets the
        // third.
        holder.stateImage.setBackgroundColor(colors[position % 5]);
        // Each item must carry a non-null result object; its inner value is turned into text with
        // String.valueOf, whatever its type.
        holder.valueText.setText(String.valueOf(items.get(position).getResult().getResult()));
        holder.nameText.setText(items.get(position).getTitle());

        return convertView;
    }

    class CheckItemHolder {
        ImageView leftIcon;
        ImageView rightIcon;
        ImageView stateImage;
        TextView nameText;
        TextView valueText;
        LinearLayout rightLayout;
    }
}
