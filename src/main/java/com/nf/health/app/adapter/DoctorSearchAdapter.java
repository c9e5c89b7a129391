/*
 * Lists doctor search results, each with name, hospital and a follow image whose drawable depends
 * on whether the doctor is already stored. Tapping the follow image goes through
 * DoctorSearchClickListener, which reads the package-visible listener field set by
 * setItemClickListener and reports the row position.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.DoctorSerach;

import java.util.List;

public class DoctorSearchAdapter extends BaseAdapter {

	private Context context;

	private List<DoctorSerach> doctors;

	public DoctorSearchAdapter(Context context, List<DoctorSerach> doctors) {
		this.context = context;
		this.doctors = doctors;
	}

	public int getCount() {
		// A null list counts as empty.
		return doctors != null ? doctors.size() : 0;
	}

	public Object getItem(int position) {
		return doctors.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	OnItemDeleteListener listener;

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		DoctorSearchViewHolder holder;
		// New rows inflate my_doctorserach_item and cache their three child views in the tag;
		// reused rows take the cached holder.
		if (view == null) {
			view = View.inflate(context, R.layout.my_doctorserach_item, null);
			holder = new DoctorSearchViewHolder();
			holder.followView = (ImageView) view.findViewById(R.id.add_doctor_image);
			holder.nameView = (TextView) view.findViewById(R.id.serachdoctor_name);
			holder.hospitalView = (TextView) view.findViewById(R.id.serachdoctor_yiyuan);
			view.setTag(holder);
		} else {
			holder = (DoctorSearchViewHolder) view.getTag();
		}
		
		// getIsstore true shows yiguangzhu, otherwise jiaguangzhu. Both branches set an image, so
		// a reused row never keeps the previous one.
		if(doctors.get(position).getIsstore()){
			holder.followView.setImageResource(R.drawable.yiguangzhu);
		}else{
			holder.followView.setImageResource(R.drawable.jiaguangzhu);
		}
		// Rebound each time so the listener carries this row's current position.
		holder.followView.setOnClickListener(new DoctorSearchClickListener(this,position));
		holder.nameView.setText(doctors.get(position).getNick());
		holder.hospitalView.setText(doctors.get(position).getHospitalname());
		
		return view;
	}
	
	public void  setItemClickListener(OnItemDeleteListener l){
		listener = l;
	}

	class DoctorSearchViewHolder {
		ImageView followView;

		TextView nameView;

		TextView hospitalView;
	}
}
