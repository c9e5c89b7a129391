/*
 * Registers the push alias on the handler's thread. Message 1001 carries the alias in obj and
 * calls setAliasAndTags with no tags, reporting to the activity's tagAliasCallback. That callback
 * posts the same message again after a timeout, which makes a retry loop.
 */
package com.nf.health.app.activity;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.nf.health.app.util.Logger;

class LoginPushHandler extends Handler
{
    final LoginActivity activity;

    LoginPushHandler(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch(message.what)
        {
        default:
            // Any what other than 1001 is only logged.
            Logger.logInfo(LoginActivity.TAG, (new StringBuilder("Unhandled msg - ")).append(message.what).toString());
            break;

        case 1001: 
            Logger.logDebug(LoginActivity.TAG, "Set alias in handler.");
            // obj must be a String, or this cast throws ClassCastException.
            JPushInterface.setAliasAndTags(activity.getApplicationContext(), (String)message.obj, null, activity.tagAliasCallback);
            break;
        }
    }
}
