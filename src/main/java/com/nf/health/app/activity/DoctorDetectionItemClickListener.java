/*
 * Selects a project in the doctor-detection list. It settles the status of the previously selected
 * project and marks the tapped one. It then refreshes the list, requests that project's level-2
 * categories, and shows the project's image and name in the header.
 */
package com.nf.health.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.nf.health.app.util.ImageLoader;

import java.util.Map;

class DoctorDetectionItemClickListener implements AdapterView.OnItemClickListener {
    final DoctorDetectionActivity activity;
    
    DoctorDetectionItemClickListener(final DoctorDetectionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // selectedIndex is -1 before any selection, so the first tap skips settling the old row.
        if (this.activity.selectedIndex != -1) {
            // answers and projectList share indexes. A previous project with at least one recorded
            // answer becomes status 3; one with no answers goes back to 1.
            if (this.activity.answers.get(this.activity.selectedIndex) != null && ((Map) this.activity.answers.get(this.activity.selectedIndex)).size() > 0) {
                this.activity.projectList.get(this.activity.selectedIndex).setmStatus(3);
            } else {
                this.activity.projectList.get(this.activity.selectedIndex).setmStatus(1);
            }
        }
        this.activity.selectedIndex = position;
        // Status 2 is set after the old row is settled, so tapping the selected row again first
        // sets it to 1 or 3 and then back to 2.
        this.activity.projectList.get(position).setmStatus(2);
        this.activity.projectAdapter.notifyDataSetChanged();
        this.activity.healthApi.getCategoryList(null, String.valueOf(this.activity.projectList.get(position).getId()), "level2");
        ImageLoader.getInstance(parent.getContext()).display(this.activity.titleImage, this.activity.projectList.get(position).getImg());
        this.activity.titleText.setText(this.activity.projectList.get(position).getName());
    }
}
