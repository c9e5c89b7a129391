/*
 * Lays out family members followed by two action cells, one for adding a member and one for adding
 * a follower, and toggles per-member check icons in edit mode. getCount adds the extra cells, and
 * getView decides by position whether a cell is a member or an action. setEditMode re-binds the
 * visible rows by notifying the list.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.core.MyOnClickListener;
import com.nf.health.app.models.Person;
import com.nf.health.app.utils.ImageLoaderUtils;

import java.util.List;

public class FamilyListAdapter extends BaseAdapter {
    private List<Person> persons;
    private Context context;
    MyOnClickListener listener;
    /**
     * When true, member cells show their check icon; action cells never do.
     */
    boolean editMode;

    public FamilyListAdapter(Context context, List<Person> persons) {
        super();
        this.context = context;
        this.persons = persons;
    }

    public void setListener(MyOnClickListener listener) {
        this.listener = listener;
    }
    
    public void setEditMode(boolean edit) {
        this.editMode = edit;
        // Notifying makes the list call getView again, so check icons appear or vanish at once.
        notifyDataSetChanged();
    }
    
    public boolean isEditMode() {
        return editMode;
    }
    
    @Override
    public int getCount() {
        // With members the count is size + 2: 3 members give 5 cells, with members at 0 to 2,
        // add-member at 3 and add-follower at 4. With no members it is 1, so an empty family shows
        // only the add-member cell at position 0.
        int length = persons.size();
        if (length > 0) {
            length = length + 2;
        } else {
            length++;
        }
        return length;
    }

    @Override
    public Object getItem(int position) {
        return persons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, and a new row and holder are inflated on every call, so no state
        // carries over from a previous row.
        convertView = View.inflate(context, R.layout.family_list_item, null);
        FamilyItemHolder holder = new FamilyItemHolder(this);
        holder.avatar = (ImageView) convertView.findViewById(R.id.cir_family_head);
        holder.check = (ImageView) convertView.findViewById(R.id.iv_domain);
        holder.nick = (TextView) convertView.findViewById(R.id.tv_family_grid);
        convertView.setTag(holder);
        
        if (position < persons.size()) {
            // The label shows the person's user id.
            holder.nick.setText(persons.get(position).getUserid());
            holder.nick.setVisibility(View.VISIBLE);
            if (editMode) {
                holder.check.setVisibility(View.VISIBLE);
            } else {
                holder.check.setVisibility(View.GONE);
            }
        } else { // 添加成员、关注成员按钮位置，不显示其他数据
            holder.nick.setVisibility(View.INVISIBLE);
            holder.check.setVisibility(View.GONE);
        }
        
        // Position equal to size is the add-member cell and size + 1 is the add-follower cell. For
        // an empty list only the first case can occur, because getCount is 1.
        if (position == persons.size()) {  // 添加成员
            holder.avatar.setImageResource(R.drawable.btn_family_add);
        } else if (position == persons.size() + 1) { // 添加关注者
            holder.avatar.setImageResource(R.drawable.btn_family_add_sub);
        } else {
            ImageLoaderUtils.getInstance(context).displayHeadImage(holder.avatar, persons.get(position).getUserHimg(), R.drawable.face_default);
        }

        // Every cell, action cells included, gets a check listener carrying its position, while
        // action cells keep the icon GONE.
        holder.check.setOnClickListener(new FamilyCheckClickListener(this, position));
        return convertView;
    }
}
