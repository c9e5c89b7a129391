/*
 * Fills a grid with title and value pairs from KeyValue items, using recycled rows whose holder is
 * kept in the row's tag.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.KeyValue;

import java.util.List;

public class MainHomeDataGridviewAdapter extends BaseAdapter {
    private List<KeyValue> items ;
    private Context context;
    
    public MainHomeDataGridviewAdapter(Context context, List<KeyValue> items) {
        this.context = context;
        this.items = items;
    }
    
    @Override
    public int getCount() {
        // The item list must be non-null.
        return items.size();
    }
    
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_main_home_data_item, null);
            holder = new GridItemHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.data_name_title);
            holder.value = (TextView) convertView.findViewById(R.id.data_value);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }
        // A full-width colon is appended to the title, so a title Weight shows as Weight：.
        holder.title.setText(items.get(position).getTitle() + "：");
        holder.value.setText(items.get(position).getValue());
        return convertView;
    }

}
