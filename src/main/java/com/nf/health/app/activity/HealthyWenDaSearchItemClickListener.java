/*
 * Handles a tap on a doctor search result. It hides the keyboard and the result list, then depends
 * on activity.type. With type 1 it returns the doctor's id to the calling screen and finishes.
 * Otherwise it opens the doctor's details.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.KeyboardUtils;

class HealthyWenDaSearchItemClickListener implements AdapterView.OnItemClickListener
{
    final HealthyWenDaActivity activity;

    HealthyWenDaSearchItemClickListener(HealthyWenDaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The keyboard is hidden and the result list collapsed before the screen is left.
        KeyboardUtils.hideSoftInput(activity, activity.searchEdit);
        if(activity.searchListView.getVisibility() == View.VISIBLE)
            activity.searchListView.setVisibility(View.GONE);
        if(activity.type == 1)
        {
            Intent intent = new Intent();
            // The result extra key is lowercase "doctorid", unlike the "doctorId" bundle key in
            // the other branch, so whatever reads this result must use this spelling.
            intent.putExtra("doctorid", activity.searchResults.get(position).getDoctorid());
            // Result code 200 is set before finish, so the id reaches the screen that started this
            // one for a result.
            activity.setResult(200, intent);
            activity.finish();
        } else
        {
            Bundle bundle = new Bundle();
            // position indexes searchResults directly in both branches.
            bundle.putString("doctorId", activity.searchResults.get(position).getDoctorid());
            ActivityNavigator.startActivity(activity, DoctorDetailsActivity.class, bundle);
        }
    }
}
