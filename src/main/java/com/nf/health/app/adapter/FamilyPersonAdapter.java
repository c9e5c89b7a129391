/*
 * Lays out family members as cells followed by trailing action cells. With members present there
 * are two extra cells, add then delete; with none there is only the add cell. Each member cell
 * shows the user id and a round avatar. Edit mode reveals a delete badge, and a click on it
 * reaches the SwipeProgressListener through PersonClickListener.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.callback.SwipeProgressListener;
import com.nf.health.app.models.Person;
import com.nf.health.app.util.ImageLoader;

import java.util.List;

/**
 * 家庭成员表列表适配器
 */
public class FamilyPersonAdapter extends BaseAdapter {
    private Context context;
    private List<Person> persons;
    boolean editMode;
    SwipeProgressListener actionListener;

    public FamilyPersonAdapter(Context context, List<Person> persons) {
        this.context = context;
        this.persons = persons;
    }

    /**
     * Example: 3 persons give 5 cells, with positions 3 and 4 being add and delete; 0 persons give
     * 1 cell, the add button at position 0.
     */
    public int getCount() {
        int size = persons.size();
        if (size > 0) {
            size = size + 2;
        } else {
            size = size + 1;
        }

        return size;
    }

    /**
     * Valid only for positions below persons.size(); the trailing action cells have no backing
     * Person.
     */
    public Object getItem(int position) {
        return persons.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Redraws all cells so the delete badges appear or disappear at once.
     */
    public void setEditMode(boolean mode) {
        this.editMode = mode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setActionListener(SwipeProgressListener listener) {
        this.actionListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FamilyPersonHolder holder;
        // Inflates a new view on every call and ignores convertView, so no state from a recycled
        // cell carries over.
        convertView = View.inflate(context, R.layout.item_family_person, null);
        holder = new FamilyPersonHolder();
        holder.headerImage = (ImageView) convertView.findViewById(R.id.iv_header);
        holder.deleteImage = (ImageView) convertView.findViewById(R.id.iv_delete);
        holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
        convertView.setTag(holder);
        // Action cells hide the name with INVISIBLE, which keeps its layout space, and they never
        // show the delete badge.
        if (position < persons.size()) {
            holder.nameText.setText(persons.get(position).getUserid());
            holder.nameText.setVisibility(View.VISIBLE);
            if (editMode) {
                holder.deleteImage.setVisibility(View.VISIBLE);
            } else {
                holder.deleteImage.setVisibility(View.GONE);
            }
        } else {
            holder.nameText.setVisibility(View.INVISIBLE);
            holder.deleteImage.setVisibility(View.GONE);
        }
        // the two trailing cells are the "add" and "delete" buttons
        if (position == persons.size()) {
            holder.headerImage.setImageResource(R.drawable.add_person);
        } else if (position == persons.size() + 1) {
            holder.headerImage.setImageResource(R.drawable.delete_person);
        } else {
            ImageLoader.getInstance(context).displayRoundImage(holder.headerImage, persons.get(position).getUserHimg(),
                    R.drawable.default_round_image);
        }
        // Attached to every cell, but the badge is visible only on member cells in edit mode.
        holder.deleteImage.setOnClickListener(new PersonClickListener(this, position));

        return convertView;
    }

    class FamilyPersonHolder {
        ImageView headerImage;
        ImageView deleteImage;
        TextView nameText;
    }
}
