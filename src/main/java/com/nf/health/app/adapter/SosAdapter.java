/*
 * Shows SOS contact rows, each with a name, a one-based number, a phone, and a hidden edit panel
 * for a new name and phone. AddClickListener sets selectedPosition and redraws, getView toggles
 * that row's panel, and RemoveClickListener resets the selection to -1. NameWatcher and
 * PhoneWatcher store typed text in mapList at the row position, and NextClickListener reads it
 * back for itemNextListener. mapList gets one map per data entry in the constructor, so positions
 * past the initial data size have no map.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nf.health.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SosAdapter extends BaseAdapter {
    Context context;
    List<Map<String, String>> data;
    /**
     * The holder bound most recently. getView overwrites it on every call, and NextClickListener
     * reads it.
     */
    SosHolder holder;
    /**
     * -1 means no row is selected, so every edit panel stays hidden.
     */
    int selectedPosition = -1;// 选中的位置
    /**
     * Typed values, one map per row, keyed "list_item_name" and "list_item_phone".
     */
    List<Map<String, String>> mapList = new ArrayList<Map<String,String>>();
    OnItemDeleteListener itemDeleteListener;
    OnItemNextListener itemNextListener;


    public SosAdapter(Context context, List<Map<String, String>> data) {
        this.context = context;
        this.data = data;
        // For example, three contacts give three empty maps at positions 0 to 2.
        for (int i = 0; i < data.size(); i++) {
            Map<String, String> map = new HashMap<String, String>();
            mapList.add(map);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This fresh holder is used only on inflation; a recycled view replaces it with its cached
        // tag.
        holder = new SosHolder();
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.oldsos_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.oldcall_name);
            holder.numberView = (TextView) convertView.findViewById(R.id.oldcall_no);
            holder.phoneView = (TextView) convertView.findViewById(R.id.oldcall_phonenum);
            holder.phoneEdit = (EditText) convertView.findViewById(R.id.old_ed_phonenum);
            holder.nameEdit = (EditText) convertView.findViewById(R.id.old_ed_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.oldcall_phonenum);
            holder.nextButton = (Button) convertView.findViewById(R.id.next_btn);
            holder.addButton = (ImageView) convertView.findViewById(R.id.add_sos_button);
            holder.removeButton = (ImageView) convertView.findViewById(R.id.jian_sos_button);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.oldcall_lin);
            convertView.setTag(holder);
        } else {
            holder = (SosHolder) convertView.getTag();
        }
        // The watchers read these tags when text changes, so typed text goes to the position the
        // view is showing at that moment.
        holder.nameEdit.setTag(position);
        holder.phoneEdit.setTag(position);
        holder.nameEdit.addTextChangedListener(new NameWatcher(holder));
        holder.phoneEdit.addTextChangedListener(new PhoneWatcher(holder));
        // AddClickListener reads the row position from this tag.
        holder.addButton.setTag(position);
        holder.addButton.setOnClickListener(new AddClickListener(this));//add按钮操作，触发后编辑框出现
        holder.removeButton.setOnClickListener(new RemoveClickListener(this, position));//remove按钮操作
        // Each bind of the selected row flips its panel. A second add tap on the same row hides
        // the panel again, and every other row is always hidden.
        if (selectedPosition == position){
            if(holder.layout.getVisibility() == View.VISIBLE){
                holder.layout.setVisibility(View.GONE);
            }else{
                holder.layout.setVisibility(View.VISIBLE);
            }
        }else {
            holder.layout.setVisibility(View.GONE);
        }

        holder.nextButton.setOnClickListener(new NextClickListener(this, position));

        // Keys carry literal quotes, and quotes are stripped from the value before display.
        holder.nameView.setText(data.get(position).get("\"name\"").replace("\"", ""));
        // The shown number is the position plus one, so row 0 shows 1; the map's own number is not
        // used.
        holder.numberView.setText((position + 1) + "");
        holder.phoneView.setText(data.get(position).get("\"num\"").replace("\"", ""));

        return convertView;
    }
    public void setItemDeleteListener(OnItemDeleteListener itemDeleteListener){
        this.itemDeleteListener = itemDeleteListener;
    }
    public void setItemNextListener(OnItemNextListener itemNextListener){
        this.itemNextListener = itemNextListener;
    }
    static class SosHolder{
        TextView nameView;
        TextView numberView;
        TextView phoneView;
        ImageView addButton;
        ImageView removeButton;
        LinearLayout layout;
        Button nextButton;
        EditText phoneEdit;
        EditText nameEdit;
    }
    //editText内容改变事件
    class PhoneWatcher implements TextWatcher {
        private SosHolder holder;

        public PhoneWatcher(SosHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text is skipped, so clearing a field keeps its last non-empty value in
            // mapList.
            if (s != null && !"".equals(s.toString())) {
                int position = (Integer) holder.phoneEdit.getTag();
                Map<String, String> map = mapList.get(position);
                map.put("list_item_phone", s.toString());
            }
        }

    }
    class NameWatcher implements TextWatcher {
        private SosHolder holder;
        public NameWatcher(SosHolder holder) {
            this.holder = holder;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }
        @Override
        public void afterTextChanged(Editable s) {
            // Like PhoneWatcher, this skips empty text and takes the row from the edit field's
            // current tag.
            if (s != null && !"".equals(s.toString())) {
                int position = (Integer) holder.nameEdit.getTag();
                Map<String, String> map = mapList.get(position);
                map.put("list_item_name", s.toString());
            }
        }
    }
}
