/*
 * Fills a grid of detection projects: each cell shows the project name, the project image and a
 * circular background chosen by the project's status. Every bound cell gets the width passed to
 * the constructor as itemWidth.
 */
package com.nf.health.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nf.health.app.R;
import com.nf.health.app.models.DetectionProject;
import com.nf.health.app.util.ImageLoader;

import java.util.List;

public class DetectionProjectAdapter extends BaseAdapter {
    private List<DetectionProject> projects;

    private int itemWidth;

    public DetectionProjectAdapter(List<DetectionProject> projects, int itemWidth) {
        this.itemWidth = itemWidth;
        this.projects = projects;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still expect a non-null list.
        return projects == null ? 0 : projects.size();
    }

    @Override
    public Object getItem(int i) {
        return projects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DetectionProject project = projects.get(i);
        CommonViewHolder holder = CommonViewHolder.get(viewGroup, view, R.layout.item_grid_doc_detection, i);
        // Forces each cell to itemWidth wide and wrap-content high, whatever the inflated layout
        // says. This is reapplied on every bind.
        holder.getItemView().setLayoutParams(new AbsListView.LayoutParams(itemWidth, AbsListView.LayoutParams.WRAP_CONTENT));
        ImageView imageView = (ImageView) holder.findView(R.id.iv);
        ImageView ivBack=(ImageView)holder.findView(R.id.iv_bk);
        holder.setText(R.id.tv_name, project.getName());
        ImageLoader.with(viewGroup.getContext()).load(imageView, project.getImg());
        // Status 1, 2 and 3 select the none, going and ok circle backgrounds. Any other value
        // leaves the background unchanged.
        switch (project.getmStatus()){
            case 1:
                ivBack.setBackgroundResource(R.drawable.circle_shape_bg_none);

                break;
            case 2:
                ivBack.setBackgroundResource(R.drawable.circle_shape_bg_going);
                break;
            case 3:
                ivBack.setBackgroundResource(R.drawable.circle_shape_bg_ok);
                break;
        }

        return holder.getItemView();
    }
}
