/*
 * Records the tapped row as DoctorSelectedActivity.selectedIndex, which ChooseDoctorClickListener
 * later reads, and refreshes the doctor list adapter.
 */
package com.nf.health.app.activity;

import android.view.View;
import android.widget.AdapterView;

class DoctorItemClickListener implements AdapterView.OnItemClickListener {
    final DoctorSelectedActivity activity;
    private final DoctorSelectedActivity.DoctorListAdapter adapter;

    DoctorItemClickListener(DoctorSelectedActivity activity, DoctorSelectedActivity.DoctorListAdapter adapter) {
        super();
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;
        // Redraws the rows so the adapter can show the new selection.
        adapter.notifyDataSetChanged();
    }
}
