/*
 * Binds recommended sports to rows showing an image, a name, a description and an action button
 * whose label and background follow the sport's status. Rows come from the ViewHolder.get helper.
 * Each bind gives the button a new SportButtonClickListener holding this adapter and the row's
 * position. The button's layout text is cached in its own tag on first bind so it can be restored
 * after a status has blanked it.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.nf.health.app.R;
import com.nf.health.app.models.RecommendSport;
import com.nf.health.app.utils.ImageLoaderUtils;

import java.util.List;

public class DoctorRecomSportAdapter extends BaseAdapter {
    private List<RecommendSport> sports;
    private Context context;
    /**
     * Callback assigned through setListener.
     */
    OnMyClickListener listener;

    public DoctorRecomSportAdapter(Context context, List<RecommendSport> sports) {
        super();
        this.context = context;
        this.sports = sports;
    }
    
    public void setListener(OnMyClickListener listener) {
        this.listener = listener;
    }
    
    @Override
    public int getCount() {
        // A null sports list gives zero rows instead of an exception.
        if (sports != null) {
            return sports.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return sports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(parent, convertView, R.layout.item_doc_sugg, position);
        RecommendSport sport = sports.get(position);
        ImageView sportImg = (ImageView) viewHolder.findView(R.id.iv_docsugg);
        viewHolder.setText(R.id.tv_sport_mi, sport.getName());
        viewHolder.setText(R.id.tv_sport_des, sport.getDesc());
        Button button = (Button) viewHolder.findView(R.id.btn_add_exercise);
        // The tag under the button's own id caches the original label. The first bind stores the
        // layout text, and later binds of a recycled button whose text a "y" or empty status has
        // cleared read the cached label, so an "n" row can put it back.
        CharSequence label = (CharSequence) button.getTag(R.id.btn_add_exercise);
        if (label == null) {
            label = button.getText();
            button.setTag(R.id.btn_add_exercise, label);
        }
        
        ImageLoaderUtils.getInstance(context).displayImage(sportImg, sport.getImg(), 2130837783);
        // "n" gives the red button with its label, and "y" clears the text and shows the clock. An empty or null
        // status clears the text and shows the clocked background. Any other value leaves the
        // button's text and background unchanged.
        if(!TextUtils.isEmpty(sport.getStatus())) {
            if("n".equals(sport.getStatus())) {
                button.setText(label);
                button.setBackgroundResource(R.drawable.item_sport_buton_red);
            } else if("y".equals(sport.getStatus())) {
                button.setText("");
                button.setBackgroundResource(R.drawable.ic_item_clockin_button_clock);
            }
        } else {
            button.setText("");
            button.setBackgroundResource(R.drawable.ic_item_clockin_button_clocked);
        }
        // A new listener on every bind ties the click to the position now shown, not the one the
        // recycled button first had.
        button.setOnClickListener(new SportButtonClickListener(this, position));
        return viewHolder.getRootView();
    }

}
