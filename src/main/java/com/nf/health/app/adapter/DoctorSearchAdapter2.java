/*
 * Lists doctors from a search, showing each DoctorSerach's nick and hospital name in an
 * item_search_doctor row. Row creation and view lookup are handed to CommonViewHolder. It receives
 * the parent, the recycled view, the layout and the position, and getView returns the view it
 * holds.
 */
package com.nf.health.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nf.health.app.R;
import com.nf.health.app.models.DoctorSerach;

import java.util.List;

public class DoctorSearchAdapter2 extends BaseAdapter {
    private List<DoctorSerach> doctors;

    public DoctorSearchAdapter2(List<DoctorSerach> doctors) {
        this.doctors = doctors;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return doctors != null ? doctors.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return doctors.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder commonViewHolder = CommonViewHolder.get(parent, convertView, R.layout.item_search_doctor, position);
        commonViewHolder.setText(R.id.tv_doctor_name, doctors.get(position).getNick());
        commonViewHolder.setText(R.id.tv_doctor_type, doctors.get(position).getHospitalname());
        return commonViewHolder.getItemView();
    }
}
