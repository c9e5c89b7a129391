/*
 * Shows regimen content items with an image, a title, text and a play icon, binding them through
 * CommonViewHolder. The text is the description, or descs when the description is empty. The play
 * icon appears when either the media path or the media type is set. The scroll callbacks do
 * nothing, and the section methods return fixed values, so no sections are exposed.
 */
package com.nf.health.app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;

import com.nf.health.app.R;
import com.nf.health.app.models.RegimenContent;
import com.nf.health.app.util.ImageLoader;

import java.util.List;

public class RegimenAdapter extends BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer {

    Activity activity;
    List<RegimenContent> contents;
    LayoutInflater inflater = null;

    public RegimenAdapter(Activity activity, List<RegimenContent> contents) {
        this.activity = activity;
        this.contents = contents;
        inflater = LayoutInflater.from(activity);
    }


    @Override
    public int getCount() {
        // A null list is treated as empty.
        return contents == null ? 0 : contents.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for a null or empty list; an out-of-range position on a non-empty list
        // still throws.
        if ( (contents == null) || (contents.size() == 0) )
            return null;
        return contents.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RegimenContent content = contents.get(i);
        CommonViewHolder holder = CommonViewHolder.get(viewGroup, view, R.layout.item_regimen_content, i);

        //获取图片控件
        ImageView img = (ImageView) holder.findView(R.id.iv_img);
        //获取播放按钮
        ImageView playBtn = (ImageView) holder.findView(R.id.iv_play_btn);

        // The image loads through the shared ImageLoader, with default_image passed as the default
        // resource.
        ImageLoader.getInstance(activity).displayImageWithDefault(img, content.getImg(), R.drawable.default_image);

        holder.setText(R.id.tv_regimen_title, content.getTitle());

        // For example, an empty description with descs "x" shows "x".
        if (TextUtils.isEmpty(content.getDescription())) {
            holder.setText(R.id.tv_regimen_content, content.getDescs());
        } else {
            holder.setText(R.id.tv_regimen_content, content.getDescription());
        }
        // The button is hidden only when both values are empty; a non-empty media type alone still
        // shows it.
        if (TextUtils.isEmpty(content.getMediaPath()) && TextUtils.isEmpty(content.getMediaType())) {
            playBtn.setVisibility(View.GONE);
        } else {
            playBtn.setVisibility(View.VISIBLE);
        }
        return holder.getItemView();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Null sections, with every position and section mapped to 0, means a single unnamed section.
     */
    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int i) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }
}
