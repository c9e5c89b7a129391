/*
 * Lists the user's doctors with avatar, name, hospital, a specialty line and a checkbox, with at
 * most one row checked. The chosen row is kept in selectedPosition, and each bind checks only the
 * row whose position matches, so the selection survives view reuse.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.MyDoctor;
import com.nf.health.app.util.ImageLoader;

import java.util.List;

public class MyDoctorAdapter extends BaseAdapter {

    private Context context;

    private List<MyDoctor> doctors;

    private String label;

    public MyDoctorAdapter(Context context, List<MyDoctor> doctors) {
        this.context = context;
        this.doctors = doctors;
    }

    /**
     * -1 means no row is selected, since no position equals it.
     */
    private int selectedPosition = -1;				// 选中的位置

    /**
     * Stores the choice and redraws the list. For example, setSelectedPosition(3) checks row 3 and
     * unchecks whichever row was checked before. A value outside the list checks nothing.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        DoctorViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.my_doctor_item, null);
            holder = new DoctorViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.doctor_icon);
            holder.nameView = (TextView) view.findViewById(R.id.doctor_name);
            holder.typeView = (TextView) view.findViewById(R.id.doctor_type);
            holder.checkBox = (CheckBox) view.findViewById(R.id.cb_select);
            holder.specialityView = (TextView) view.findViewById(R.id.doctor_speciality_details);
            view.setTag(holder);
        } else {
            holder = (DoctorViewHolder) view.getTag();
        }
        // Both branches set the box, so a reused row drops any check left from the doctor it
        // showed before.
        if (selectedPosition == position) {

            holder.checkBox.setChecked(true);
        } else {

            holder.checkBox.setChecked(false);
        }
        holder.nameView.setText(doctors.get(position).getNick());
        // Despite its name, typeView shows the hospital name.
        holder.typeView.setText(doctors.get(position).getHospitalname());
        // The specialty line is the doctor's experience text after the prefix 主治:.
        holder.specialityView.setText("主治:"+doctors.get(position).getExperience());
        ImageLoader.with(context).load(holder.icon, doctors.get(position).getHimg(), R.drawable.default_square_image);
        return view;
    }

    class DoctorViewHolder {
        ImageView icon;

        TextView nameView;

        TextView typeView;

        TextView specialityView;

        CheckBox checkBox;
    }
}
