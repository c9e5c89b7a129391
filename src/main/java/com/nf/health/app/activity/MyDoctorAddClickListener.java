/*
 * Opens AddDoctorActivity with a plain explicit intent and no extras. The doctor list is not
 * finished and stays underneath.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.view.View;

class MyDoctorAddClickListener
    implements android.view.View.OnClickListener
{
    final MyDoctorActivity activity;

    MyDoctorAddClickListener(MyDoctorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, AddDoctorActivity.class);
        activity.startActivity(intent);
    }
}
