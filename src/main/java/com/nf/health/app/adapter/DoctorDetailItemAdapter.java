/*
 * Shows doctors as rows with a nickname, a hospital, an experience text prefixed by a fixed label,
 * and an avatar loaded through ImageLoaderUtils from the doctor's image address. A null doctors
 * list yields zero rows. Rows are inflated once and then reused through a DoctorDetailHolder tag.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.MyDoctor;
import com.nf.health.app.utils.ImageLoaderUtils;

import java.util.List;

public class DoctorDetailItemAdapter extends BaseAdapter {

	private Context context;
	private List<MyDoctor> doctors;
	
	public DoctorDetailItemAdapter(Context context,
            List<MyDoctor> doctors) {
		this.context = context;
		this.doctors = doctors;
	}
	@Override
	public int getCount() {
		return doctors != null ? doctors.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return doctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		DoctorDetailHolder holder;
		if(convertView == null){
			v = View.inflate(context, R.layout.search_consut_lv_item, null);
			holder = new DoctorDetailHolder(this);
			holder.avatar = (ImageView) v.findViewById(R.id.headImgView);
			holder.name = (TextView) v.findViewById(R.id.tv_doctor);
			holder.hospital = (TextView) v.findViewById(R.id.tv_hospital);
			holder.experience = (TextView) v.findViewById(R.id.tv_goodat);
			v.setTag(holder);
		}else{
			v = convertView;
			holder = (DoctorDetailHolder) v.getTag();
		}
		holder.name.setText(doctors.get(position).getNick());
		holder.hospital.setText(doctors.get(position).getHospital());
		// The label is joined in front of the value by string concatenation, so a null experience
		// appears as the text "null" after the label.
		holder.experience.setText("主治:"+doctors.get(position).getExperience());
		
		// The avatar is requested again on every bind, so a recycled row's image is replaced by
		// the current doctor's.
		ImageLoaderUtils.getInstance(context).displayImage(holder.avatar, doctors.get(position).getHimg(), 2130837581);
		return v;
	}

}
