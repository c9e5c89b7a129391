/*
 * Parses the response's "data" node into UserInfo, stores four of its fields in preferences
 * through PrefsUtil, and then passes the object, with its key, to presenter.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.UserInfo;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;
import com.nf.health.app.util.PrefsUtil;

/** Produces UserInfo and stores selected fields through PrefsUtil. */
class UserInfoHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    UserInfoHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        String inner = JsonUtils.getField(response, "data");
        // The getters below are called on the parsed object directly, so the "data" node must
        // parse to a non-null UserInfo.
        UserInfo data = new GsonFactory().createGson().fromJson(inner, UserInfo.class);
        // The preferences are written before delivery, so a receiver of this key can already read
        // the new values through PrefsUtil.
        PrefsUtil.putString("type", data.getType());
        PrefsUtil.putString("usericon", data.getHimg());
        PrefsUtil.putString("usernick", data.getNick());
        PrefsUtil.putString("usersex", data.getSex());
        presenter.requester.logVerbose(key, data);
    }
}
