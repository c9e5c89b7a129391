/*
 * Receives the result of setting the push alias and tags and logs it. Code 0 is success. Code 6002
 * is a timeout and is retried. Every other code is logged as an error along with its value.
 */
package com.nf.health.app.activity;

import cn.jpush.android.api.TagAliasCallback;

import com.nf.health.app.util.Logger;

import java.util.Set;

class LoginPushTagAliasCallback
    implements TagAliasCallback
{
    final LoginActivity activity;

    LoginPushTagAliasCallback(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags)
    {
        switch(code)
        {
        case 0:
            Logger.logInfo(LoginActivity.TAG, "Set tag and alias success");
            break;

        case 6002:
            Logger.logInfo(LoginActivity.TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
            // Posts message 1001 with the same alias to activity.handler after 60000 ms (60 s).
            // The handler then calls setAliasAndTags again, so repeated timeouts retry every
            // minute, with no cap in this code.
            activity.handler.sendMessageDelayed(activity.handler.obtainMessage(1001, alias), 60000L);
            break;

        default:
            Logger.logError(LoginActivity.TAG, (new StringBuilder("Failed with errorCode = ")).append(code).toString());
            break;
        }
    }
}
