package com.nf.health.app.activity;

import com.nf.health.app.adapter.OnItemDeleteListener;
import com.nf.health.app.models.Message;

class MessageCenterDeleteListener
    implements OnItemDeleteListener
{
    final MessageCenterActivity activity;

    MessageCenterDeleteListener(MessageCenterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemDelete(int position, String pId)
    {
        // The position is kept on the activity alongside the request. It indexes activity.messages
        // directly, with no offset.
        activity.deletePosition = position;
        Message message = activity.messages.get(position);
        activity.healthApi.deleteLog(message.getLog_id(), "deleteMsg");
    }
}
