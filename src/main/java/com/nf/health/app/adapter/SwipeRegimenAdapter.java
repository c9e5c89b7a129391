/*
 * Shows regimen content rows with a swipe-to-reveal delete action, binding image, title and text
 * through CommonViewHolder. Each bind attaches a DeleteClickListener for that position, a
 * ContentClickListener that opens the detail screen, and a SwipeStatusListener2. These listeners
 * share openSwipeViews with the adapter: swiping closes other rows, a content tap first closes
 * open rows, and delete empties the list. The header and section interfaces return fixed values.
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
import com.nf.health.app.customview.HeadListView;
import com.nf.health.app.customview.SwipeView;
import com.nf.health.app.models.RegimenContent;
import com.nf.health.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SwipeRegimenAdapter extends BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer, HeadListView.HeaderAdapter {

    Activity activity;
    List<RegimenContent> contents;
    LayoutInflater inflater = null;
    /**
     * Set through setItemDeleteListener; delete taps are dropped while it is null.
     */
    OnItemDeleteListener itemDeleteListener;

    /**
     * Shared with SwipeStatusListener2, DeleteClickListener and ContentClickListener; a non-empty
     * list makes content taps close swipes instead of navigating.
     */
    ArrayList<SwipeView> openSwipeViews = new ArrayList<SwipeView>() ;

    public SwipeRegimenAdapter(Activity activity, List<RegimenContent> contents) {
        this.activity = activity;
        this.contents = contents;
        inflater = LayoutInflater.from(activity);
    }


    @Override
    public int getCount() {
        return contents == null ? 0 : contents.size();
    }

    @Override
    public Object getItem(int i) {
        if ( (contents == null) || (contents.size() == 0) )
            return null;
        return contents.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        RegimenContent content = contents.get(i);
        // Final so that the holder stays fixed for this bind.
        final CommonViewHolder holder = CommonViewHolder.get(viewGroup, view, R.layout.item_regimen_content2, i);

        //获取图片控件
        ImageView img = (ImageView) holder.findView(R.id.iv_img);
        ImageLoader.getInstance(activity).displayImageWithDefault(img, content.getImg(), R.drawable.default_image);
        holder.setText(R.id.tv_regimen_title, content.getTitle());
        /**侧滑删除代码**/
        SwipeView swipeView = (SwipeView) holder.findView(R.id.swipeView);
        View deleteView = holder.findView(R.id.delete);//删除
        View contentView = holder.findView(R.id.ll_content);//内容区域，主要接受点击

        // New listeners are created on every bind, because recycled rows move between positions.
        // The content listener gets its position from the view tag instead.
        deleteView.setOnClickListener(new DeleteClickListener(this, i));
        contentView.setTag(i);//设置标签
        contentView.setOnClickListener(new ContentClickListener(this));
        swipeView.setOnSwipeStatusChangeListener(new SwipeStatusListener2(this));
        /**侧滑删除代码**/

        if (TextUtils.isEmpty(content.getDescription())) {
            // The description is used when non-empty, otherwise descs.
            holder.setText(R.id.tv_regimen_content, content.getDescs());
        } else {
            holder.setText(R.id.tv_regimen_content, content.getDescription());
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
     * Because getPositionForSection always returns 0, nextSectionPosition is 0 and state 2 would
     * need i = -1, which the range check excludes. For example, i = 3 with 10 items gives state 1,
     * and i = 10 gives 0.
     */
    @Override
    public int getHeaderState(int i) {
        int state = 0;
        if (i >= 0 && i < getCount()){
            int section = getSectionForPosition(i);
            int nextSectionPosition = getPositionForSection(section + 1);
            if (nextSectionPosition != -1 && i == nextSectionPosition - 1)
                state = 2;
            else
                state = 1;
        }

        return state;
    }

    @Override
    public void configureHeader(View header, int position, int alpha) {

    }

    /**
     * Null sections, with everything mapped to section and position 0.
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

    public void setItemDeleteListener(OnItemDeleteListener itemDeleteListener){
        this.itemDeleteListener = itemDeleteListener;
    }

    /**
     * Calls close() on each tracked view not already closed; the list itself is not emptied here.
     */
    final void closeOpenSwipes() {
        for (int i = 0; i < openSwipeViews.size(); i++) {
            if (openSwipeViews.get(i).getSwipeStatus() != SwipeView.SwipeStatus.Close)
                openSwipeViews.get(i).close();
        }
    }
}
