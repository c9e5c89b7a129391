/*
 * Shows doctor advice entries as collapsible rows, each with a title, a content text hidden by
 * default and an arrow. The adapter itself is the click listener for every row: onClick finds the
 * row's holder in the row tag, flips the content between GONE and VISIBLE and rotates the arrow to
 * match. One RotateAnimation field is overwritten by each rotation call, so it only holds the most
 * recent animation.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.Evalresultinfo;

import java.util.ArrayList;
import java.util.List;

public class DoctorAdviceAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    /**
     * Each newly inflated row adds its content and arrow view to these lists. Entries are never
     * removed, so each list grows by one per new row.
     */
    private List<TextView> contentViews = new ArrayList<TextView>();
    private List<ImageView> arrowViews = new ArrayList<ImageView>();

    private List<Evalresultinfo> items;

    public DoctorAdviceAdapter(Context context, List<Evalresultinfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        AdviceViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_dcotoradvice, null);
            holder = new AdviceViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.tv_details_name);
            holder.contentView = (TextView) view.findViewById(R.id.tv_details_content);
            holder.arrowView = (ImageView) view.findViewById(R.id.tv_details_skip);
            contentViews.add(holder.contentView);
            arrowViews.add(holder.arrowView);
            // The click target is the whole row, and the holder sits in its tag; that is how
            // onClick reaches the content and arrow views.
            view.setOnClickListener(this);
            view.setTag(holder);
        } else {
            holder = (AdviceViewHolder) view.getTag();
            // On reuse the content is hidden, and clearAnimation drops the filled-after rotation.
            // The arrow is then back at 0 degrees, matching the collapsed content.
            holder.contentView.setVisibility(View.GONE);
            holder.arrowView.clearAnimation();
        }
        holder.titleView.setText(items.get(position).getTitle());
        holder.contentView.setText(items.get(position).getValue());
        holder.contentView.setTag(position);
        holder.arrowView.setTag(position);
        return view;
    }


    /**
     * GONE becomes VISIBLE, while VISIBLE or INVISIBLE becomes GONE. onClick does its own flipping
     * and does not call this.
     */
    public void toggleVisibility(TextView textView) {
        if (textView.getVisibility() == View.GONE) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Expanded state is kept on the row's views, not on the item, so a recycled row is collapsed
     * when bound to another position.
     */
    @Override
    public void onClick(View view) {
        AdviceViewHolder holder = (AdviceViewHolder) view.getTag();
        // The arrow follows the content's visibility: showing the content turns the arrow up, and
        // hiding it turns the arrow back down.
        if (holder.contentView.getVisibility() == View.GONE) {
            holder.contentView.setVisibility(View.VISIBLE);
            rotateArrowUp(holder.arrowView);
        } else {
            holder.contentView.setVisibility(View.GONE);
            rotateArrowDown(holder.arrowView);
        }
    }


    /**
     * Replaced by each rotate call and shared by all rows, while each arrow view keeps the
     * animation started on it.
     */
    RotateAnimation arrowAnimation;

    public void rotateArrowUp(ImageView arrowView) {

        // Rotates from 0 to 180 degrees about the view's centre (pivot at 0.5 of its own width and
        // height) over 300 ms and plays once. setFillAfter keeps the view at 180 degrees after it
        // ends.
        arrowAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        arrowAnimation.setDuration(300);
        arrowAnimation.setRepeatCount(0);
        arrowAnimation.setFillAfter(true);
        arrowAnimation.setStartOffset(0);

        arrowView.setAnimation(arrowAnimation);
        arrowView.startAnimation(arrowAnimation);
    }

    public void rotateArrowDown(ImageView arrowView) {

        // Mirror of rotateArrowUp: turns from 180 back to 0 over 300 ms and holds at 0 afterwards.
        arrowAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        arrowAnimation.setDuration(300);
        arrowAnimation.setRepeatCount(0);
        arrowAnimation.setFillAfter(true);
        arrowAnimation.setStartOffset(0);

        arrowView.setAnimation(arrowAnimation);
        arrowView.startAnimation(arrowAnimation);
    }

    static class AdviceViewHolder {
        private TextView titleView;
        private TextView contentView;
        private ImageView arrowView;
    }
}
