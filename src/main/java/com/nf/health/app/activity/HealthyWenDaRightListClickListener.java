/*
 * Mirror of the left-list handler for the list backed by recommendAdapter. With type 1 it moves
 * the selection here and records the row. With any other type it opens the details of
 * recommendDoctors at that row.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nf.health.app.util.ActivityNavigator;

class HealthyWenDaRightListClickListener implements AdapterView.OnItemClickListener
{
    final HealthyWenDaActivity activity;

    HealthyWenDaRightListClickListener(HealthyWenDaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        if(activity.type == 1)
        {
            if(activity.myDoctorAdapter != null)
            {
                // -1 matches no row, so the left list loses its highlight.
                activity.myDoctorAdapter.setSelectedPosition(-1);
            }
            activity.recommendAdapter.setSelectedPosition(position);
            activity.loadCount = position;
            // Both lists write the row into the same loadCount, and firstLoad tells them apart:
            // false here, true from the left list.
            activity.firstLoad = false;
        } else
        {
            Bundle bundle = new Bundle();
            bundle.putString("doctorId", activity.recommendDoctors.get(position).getDoctorid());
            ActivityNavigator.startActivity(activity, DoctorDetailsActivity.class, bundle);
        }
    }
}
