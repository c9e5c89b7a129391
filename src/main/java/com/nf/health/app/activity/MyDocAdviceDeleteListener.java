package com.nf.health.app.activity;

import com.nf.health.app.adapter.OnItemDeleteListener;

class MyDocAdviceDeleteListener
    implements OnItemDeleteListener
{
    final MyDocAdviceActivity activity;

    MyDocAdviceDeleteListener(MyDocAdviceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemDelete(int position, String pId)
    {
        // Unlike the item click, position indexes advices with no offset. The position is stored on
        // the activity along with the delete request.
        activity.selectedPosition = position;
        activity.healthApi.deleteDoctorAdvice(activity.advices.get(position).getAutoid(), "Delete_DocAdvice");
    }
}
