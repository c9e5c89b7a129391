package com.nf.health.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.customview.SwipeView;
import com.nf.health.app.models.MyDoctor;
import com.nf.health.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the doctor list. Each row is a SwipeView with a delete button. openSwipeViews tracks
 * the rows that are swiped open, so that tapping a row closes them instead of opening details.
 */
public class MyDoctorAdapter2 extends BaseAdapter{

	OnItemDeleteListener actionListener;
	public ArrayList<SwipeView> openSwipeViews = new ArrayList<SwipeView>();
	Activity activity;
	List <MyDoctor> doctors;
	protected static final String TAG = MyDoctorAdapter2.class.getSimpleName();
	
	public MyDoctorAdapter2(Activity activity,List <MyDoctor> doctors) {
		this.activity=activity;
		this.doctors = doctors;
	}

	@Override
	public int getCount() {
		return doctors != null ? doctors.size() : 10;
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {
	
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Listeners and the tag are set again on every bind. That way a recycled row always acts
		// on the position it now shows, not the one it was first built for.
		CommonViewHolder viewHolder = CommonViewHolder.get(parent, convertView,
                R.layout.item_my_doctor_1, position);
		ImageView iv_user= (ImageView) viewHolder.findView(R.id.iv_user_head_icon);
		ImageLoader.getInstance(activity).display(iv_user, doctors.get(position).getHimg(), R.drawable.default_head);
		View iv_msg= viewHolder.findView(R.id.iv_msg);
		TextView tv_unread_msg = (TextView) viewHolder.findView(R.id.tv_unread_msg);
		// The badge shows only for a positive unread count. It is hidden explicitly otherwise,
		// because a recycled row may still show an earlier count.
		if (doctors.get(position).getCount() > 0) {
			tv_unread_msg.setVisibility(View.VISIBLE);
			tv_unread_msg.setText(doctors.get(position).getCount()+"");
		} else {
			tv_unread_msg.setVisibility(View.GONE);
		}
		viewHolder.setText(R.id.doctor_name, doctors.get(position).getNick());
		viewHolder.setText(R.id.doctor_type, doctors.get(position).getHospitalname()+"  "+doctors.get(position).getProfessional());
		viewHolder.setText(R.id.doctor_speciality_details, doctors.get(position).getGoodremedy());
		SwipeView swipeView = (SwipeView) viewHolder.findView(R.id.swipeView);
		View contentLayout = viewHolder.findView(R.id.ll_content);
		View deleteButton = viewHolder.findView(R.id.delete);
		deleteButton.setOnClickListener(new DoctorDeleteClickListener(this,position));
		// DoctorItemClickListener reads the position back from this tag when the row is tapped.
		contentLayout.setTag(Integer.valueOf(position));
		contentLayout.setOnClickListener(new DoctorItemClickListener(this));
		swipeView.setOnSwipeStatusChangeListener(new DoctorSwipeListener(this));
		iv_msg.setOnClickListener(new DoctorChatClickListener(this,position));
		return viewHolder.getItemView();
	}



	public void setActionListener(OnItemDeleteListener actionListener) {
		this.actionListener = actionListener;
	}

	/**
	 * Closes every tracked row that is not already closed. The loop itself removes nothing from
	 * the list; entries leave through the swipe listener's onClose.
	 */
	public void closeAllSwipeViews(){
		for (int i = 0; i < openSwipeViews.size(); i++) {
			if(openSwipeViews.get(i).getSwipeStatus()!=SwipeView.SwipeStatus.Close){
				openSwipeViews.get(i).close();
			}
		}
	} 
}
