/*
 * Lists sports with a name, description and icon. Each SportInfo is bound through CommonViewHolder
 * into an item_sport_info row, and the icon is loaded from the entry's img value with
 * new_default_nf_icon passed alongside.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nf.health.app.R;
import com.nf.health.app.models.SportInfo;
import com.nf.health.app.util.ImageLoader;

import java.util.List;

public class SportInfoAdapter extends BaseAdapter {
    private Context context;
    private List<SportInfo> sports;

    public SportInfoAdapter(Context context, List<SportInfo> sports) {
        this.context = context;
        this.sports = sports;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return sports != null ? sports.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // CommonViewHolder receives the recycled view and the layout, and getView returns its item
        // view.
        CommonViewHolder cvh = CommonViewHolder.get(parent, convertView, R.layout.item_sport_info, position);
        cvh.setText(R.id.tv_name, sports.get(position).getName());
        cvh.setText(R.id.tv_sport_desc, sports.get(position).getDesc());
        ImageView iconView = (ImageView) cvh.findView(R.id.iv_icon);
        ImageLoader.with(context).display(iconView, sports.get(position).getImg(), R.drawable.new_default_nf_icon);
        return cvh.getItemView();
    }
}
