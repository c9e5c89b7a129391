/*
 * Binds a list of Evalresultinfo entries to rows that each show a title, a value text and an arrow
 * image, and lets a tap on a row show or hide its value. getView builds each row once, stores its
 * holder as the row's tag and registers the adapter itself as the row's click listener. onClick
 * reads that tag back to find the value and arrow of the tapped row. Expanding and collapsing run
 * a 300 ms rotation of the arrow, turning it from 0 to 180 degrees or back.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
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

public class DoctorDetailsListAdapter extends BaseAdapter implements OnClickListener {
    private Context context;
    private List<Evalresultinfo> items;
    /**
     * Every value view and arrow view made by getView is appended here, once per inflated row
     * rather than once per position, so recycled rows add nothing.
     */
    private List<TextView> valueViews = new ArrayList<TextView>();
    private List<ImageView> arrowViews = new ArrayList<ImageView>();
    /**
     * Holds the most recent rotation started by expandArrow or collapseArrow; each call replaces
     * it with a new instance.
     */
    RotateAnimation animation;

    public void expandArrow(ImageView v) {
        // The pivot is the view's centre (0.5 of its own width and height), and with fillAfter set
        // the arrow keeps its end angle after the 300 ms turn instead of snapping back.
        animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);
        animation.setStartOffset(0);
        v.setAnimation(animation);
        v.startAnimation(animation);
    }

    public void collapseArrow(ImageView v) {
        animation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);
        animation.setStartOffset(0);
        v.setAnimation(animation);
        v.startAnimation(animation);
    }

    public DoctorDetailsListAdapter(Context context,
            List<Evalresultinfo> items) {
        super();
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.doctor_details_list_item, null);
            holder = new DetailHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_eva_title);
            holder.value = (TextView) convertView.findViewById(R.id.tv_content);
            holder.arrow = (ImageView) convertView.findViewById(R.id.image_eva_arrow);
            valueViews.add(holder.value);
            arrowViews.add(holder.arrow);
            
            // The adapter handles every row's click, and onClick depends on the holder being set
            // as the row's tag on the next line.
            convertView.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (DetailHolder) convertView.getTag();
        }
        holder.title.setText(items.get(position).getTitle());
        holder.value.setText(items.get(position).getValue());
        
        // The value and arrow are tagged with the current position on every bind, so a recycled
        // row carries the position it now shows.
        holder.value.setTag(position);
        holder.arrow.setTag(position);
        
        return convertView;
    }

    @Override
    public void onClick(View arg0) {
        DetailHolder holder = (DetailHolder) arg0.getTag();
        // Visibility decides the direction: a GONE value is shown and its arrow turned to 180
        // degrees, while any other state (VISIBLE or INVISIBLE) is hidden and the arrow turned
        // back to 0.
        if(holder.value.getVisibility() == View.GONE) {
            holder.value.setVisibility(View.VISIBLE);
            expandArrow(holder.arrow);
        } else {
            holder.value.setVisibility(View.GONE);
            collapseArrow(holder.arrow);
        }
    }
}
