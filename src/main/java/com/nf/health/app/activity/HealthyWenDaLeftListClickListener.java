package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nf.health.app.util.ActivityNavigator;

// Referenced classes of package com.nf.health.app.activity:
//            HealthyWenDaActivity, DoctorDetailsActivity

class HealthyWenDaLeftListClickListener implements AdapterView.OnItemClickListener
{
    final HealthyWenDaActivity activity;

    HealthyWenDaLeftListClickListener(HealthyWenDaActivity healthywendaactivity)
    {
        activity = healthywendaactivity;
    }

    /**
     * In type 1, a tap highlights this row and clears the recommend list with -1, so only one row
     * is selected across both lists. firstLoad set to true marks myDoctors as the source.
     */
    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if(activity.type == 1)
        {
            activity.myDoctorAdapter.setSelectedPosition(i);
            if(activity.recommendAdapter != null)
            {
                activity.recommendAdapter.setSelectedPosition(-1);
            }
            activity.loadCount = i;
            activity.firstLoad = true;
        } else
        {
            // Other types open the details of the doctor at the same index in myDoctors.
            Bundle bundle = new Bundle();
            bundle.putString("doctorId", activity.myDoctors.get(i).getDoctorid());
            ActivityNavigator.startActivity(activity, DoctorDetailsActivity.class, bundle);
        }
    }
}
