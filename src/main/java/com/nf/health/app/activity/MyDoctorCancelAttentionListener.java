/*
 * Stops following a doctor when a row's delete action fires. The row index is saved on the
 * activity, then deleteMyDoctor is called with that doctor's id and the "cancelAttention" tag.
 */
package com.nf.health.app.activity;

import com.nf.health.app.adapter.OnItemDeleteListener;

class MyDoctorCancelAttentionListener
    implements OnItemDeleteListener
{
    final MyDoctorActivity activity;

    MyDoctorCancelAttentionListener(MyDoctorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemDelete(int position, String pId)
    {
        activity.selectedPosition = position;
        // position indexes doctors directly, with no offset.
        activity.healthApi.deleteMyDoctor(activity.doctors.get(position).getDoctorid(), "cancelAttention");
    }
}
