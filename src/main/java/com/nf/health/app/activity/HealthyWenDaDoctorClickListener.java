/*
 * Returns a doctor id to the caller: it takes the doctor at loadCount from myDoctors when
 * firstLoad is set, otherwise from recommendDoctors, then sets result code 200 with a "doctorid"
 * extra and finishes.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.view.View;


class HealthyWenDaDoctorClickListener implements View.OnClickListener {
    final HealthyWenDaActivity activity;

    public void onClick(View view) {
        // Nothing happens when the chosen list is null or loadCount is past its end, so get is
        // never called out of range.
        if (activity.firstLoad
                ? (activity.myDoctors == null || activity.loadCount >= activity.myDoctors.size())
                : (activity.recommendDoctors == null || activity.loadCount >= activity.recommendDoctors.size()))
            return;
        Intent intent = new Intent();
        if (activity.firstLoad)
            intent.putExtra("doctorid", activity.myDoctors.get(activity.loadCount).getDoctorid());
        else
            intent.putExtra("doctorid", activity.recommendDoctors.get(activity.loadCount).getDoctorid());
        activity.setResult(200, intent);
        activity.finish();
    }

    HealthyWenDaDoctorClickListener(HealthyWenDaActivity activity) {
        super();
        this.activity = activity;
    }
}
