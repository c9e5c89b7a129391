/*
 * Fills doctor rows with an avatar, name, hospital, specialty and a follow-state icon, each taken
 * from the MyDoctor at the row's position. Views are cached in a DoctorViewHolder stored as the
 * row tag, so recycled rows skip the lookups. Taps on the follow icon go to a
 * DoctorAttentionClickListener built with this adapter. The row position travels on the icon's
 * tag, and the OnItemDeleteListener set through setListener is kept in a package-visible field.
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
import com.nf.health.app.util.ImageLoader;

import java.util.List;

public class DoctorAdapter extends BaseAdapter {
    List<MyDoctor> doctors;
    String flag = "true";
    private String label;
    private Context context;

    public DoctorAdapter(Context context, List<MyDoctor> doctors) {
        this.context = context;
        this.doctors = doctors;
    }

    @Override
    public int getCount() {
        return doctors != null ? doctors.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        // Expects a non-null doctors list and a position below getCount.
        return doctors.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DoctorViewHolder doctorViewHolder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.my_add_doctor_item, null);
            doctorViewHolder = new DoctorViewHolder();
            doctorViewHolder.iconView = (ImageView) convertView.findViewById(R.id.doctor_icon);
            doctorViewHolder.favoriteView = (ImageView) convertView.findViewById(R.id.add_tuijian);
            doctorViewHolder.nameView = (TextView) convertView.findViewById(R.id.doctor_name);
            doctorViewHolder.hospitalView = (TextView) convertView.findViewById(R.id.doctor_type);
            doctorViewHolder.specialityView = (TextView) convertView.findViewById(R.id.doctor_speciality_details);
            convertView.setTag(doctorViewHolder);
        } else {
            doctorViewHolder = (DoctorViewHolder) convertView.getTag();
        }

        // The icon is reset on every bind, because a recycled row would otherwise still show the
        // previous doctor's follow state.
        if (doctors.get(position).isIsstore()) {
            doctorViewHolder.favoriteView.setImageResource(R.drawable.yiguangzhu);
        } else {
            doctorViewHolder.favoriteView.setImageResource(R.drawable.jiaguangzhu);
        }
        doctorViewHolder.nameView.setText(doctors.get(position).getNick());
        doctorViewHolder.hospitalView.setText(doctors.get(position).getHospitalname());
        // The experience text gets a fixed label in front: experience X shows as 主治:X.
        doctorViewHolder.specialityView.setText("主治:"+doctors.get(position).getExperience());

        ImageLoader.with(context).display(doctorViewHolder.iconView, doctors.get(position).getHimg(), R.drawable.default_square_image);
        // Refreshed on each bind, so a recycled icon reports the row it now shows rather than the
        // row it was created for.
        doctorViewHolder.favoriteView.setTag(position);
        doctorViewHolder.favoriteView.setOnClickListener(new DoctorAttentionClickListener(this));
        return convertView;
    }

    OnItemDeleteListener listener;

    public void setListener(OnItemDeleteListener listener) {
        this.listener = listener;
    }

    class DoctorViewHolder {
        ImageView iconView;
        ImageView favoriteView;
        TextView nameView;
        TextView hospitalView;
        TextView specialityView;
    }

}
