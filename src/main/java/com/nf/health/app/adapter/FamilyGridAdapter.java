/*
 * Fills a grid with one cell per Family, showing the family's nick text, with cells built and
 * reused through the ViewHolder.get helper.
 */
package com.nf.health.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nf.health.app.R;
import com.nf.health.app.models.Family;

import java.util.List;

public class FamilyGridAdapter extends BaseAdapter {
    private List<Family> families;

    public FamilyGridAdapter(List<Family> families) {
        super();
        this.families = families;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid.
        if (families != null) {
            return families.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The family is fetched before the holder, so position must be below the size reported by
        // getCount.
        Family family = families.get(position);
        ViewHolder viewHolder = ViewHolder.get(parent, convertView, R.layout.family_grid_item, position);
        ImageView iv = (ImageView) viewHolder.findView(R.id.iv_family_grid);
        viewHolder.setText(R.id.tv_family_grid, family.getNick());
        return viewHolder.getRootView();
    }

}
