package com.nf.health.app.activity;

import com.nf.health.app.adapter.OnItemDeleteListener;
import com.nf.health.app.models.Message;

// Referenced classes of package com.nf.health.app.activity:
//            MessageCenterActivity

class MessageCenterDeleteListener
    implements OnItemDeleteListener
{
    final MessageCenterActivity activity;

    MessageCenterDeleteListener(MessageCenterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemDelete(int i, String s)
    {
        // The position is kept on the activity alongside the request. i indexes activity.messages
        // directly, with no offset.
        activity.deletePosition = i;
        Message message = activity.messages.get(i);
        activity.healthApi.deleteLog(message.getLog_id(), "deleteMsg");
    }
}
