/*
 * Handles taps on the list backed by myDoctorAdapter. With type 1 it marks the tapped row as
 * selected, clears the other list's selection and stores the row in loadCount with firstLoad set
 * to true. With any other type it opens that doctor's details.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nf.health.app.util.ActivityNavigator;

class HealthyWenDaLeftListClickListener implements AdapterView.OnItemClickListener
{
    final HealthyWenDaActivity activity;

    HealthyWenDaLeftListClickListener(HealthyWenDaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        if(activity.type == 1)
        {
            // myDoctorAdapter has no null check here, so it must exist whenever type is 1, while
            // recommendAdapter may be null.
            activity.myDoctorAdapter.setSelectedPosition(position);
            if(activity.recommendAdapter != null)
            {
                // -1 matches no row, so the other list shows no selection.
                activity.recommendAdapter.setSelectedPosition(-1);
            }
            activity.loadCount = position;
            activity.firstLoad = true;
        } else
        {
            Bundle bundle = new Bundle();
            // position indexes myDoctors directly, with no offset.
            bundle.putString("doctorId", activity.myDoctors.get(position).getDoctorid());
            ActivityNavigator.startActivity(activity, DoctorDetailsActivity.class, bundle);
        }
    }
}
