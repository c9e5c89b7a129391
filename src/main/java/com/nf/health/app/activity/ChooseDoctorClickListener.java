/*
 * Submits the doctor chosen in DoctorSelectedActivity for majorId through
 * updateMajorEvaluationDoctor, tagged "update"; while selectedIndex is still -1 it only shows a
 * toast.
 */
package com.nf.health.app.activity;

import android.view.View;


class ChooseDoctorClickListener implements View.OnClickListener {
    final DoctorSelectedActivity activity;

    public void onClick(View view) {
        if (activity.selectedIndex == -1) {
            activity.showToast("请指定体验医生");
        } else {
            activity.healthApi.updateMajorEvaluationDoctor(activity.majorId, activity.doctors.get(activity.selectedIndex).getDoctorid(),
                    "update");
        }
    }

    ChooseDoctorClickListener(DoctorSelectedActivity activity) {
        super();
        this.activity = activity;
    }
}
