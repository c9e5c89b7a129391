/*
 * Forwards every broadcast it receives to AboutUsActivity by posting a message with what set to 2
 * on the activity's handler, so the handler decides what happens.
 */
package com.nf.health.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

class AboutUsReceiver extends BroadcastReceiver {
    final AboutUsActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 2;
        activity.handler.sendMessage(msg);
    }

    AboutUsReceiver(AboutUsActivity activity) {
        super();
        this.activity = activity;
    }
}
