package com.nf.health.app.activity;

import com.nf.health.app.adapter.OnItemDeleteListener;

// Referenced classes of package com.nf.health.app.activity:
//            MyDocAdviceActivity

class MyDocAdviceDeleteListener
    implements OnItemDeleteListener
{
    final MyDocAdviceActivity activity;

    MyDocAdviceDeleteListener(MyDocAdviceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemDelete(int i, String s)
    {
        // Unlike the item click, i indexes advices with no offset. The position is stored on the
        // activity along with the delete request.
        activity.selectedPosition = i;
        activity.healthApi.deleteDoctorAdvice(activity.advices.get(i).getAutoid(), "Delete_DocAdvice");
    }
}
