/*
 * Parses the response's "data" node into one of two model types, chosen by the handler's key, and
 * passes the result with that key to presenter.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.google.gson.Gson;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.LoginRemind;
import com.nf.health.app.models.Security;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

/** Maps the payload to Security for the "security" key, otherwise to LoginRemind. */
class SecurityLoginHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    SecurityLoginHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        String inner = JsonUtils.getField(response, "data");
        // One Gson instance is shared by both branches.
        Gson gson = new GsonFactory().createGson();
        // The constant is the receiver of equals, so a null key does not throw; it falls to the
        // LoginRemind branch. For example, key "security" gives Security, and any other key gives
        // LoginRemind.
        if ("security".equals(key)) {
            Security data = gson.fromJson(inner, Security.class);
            presenter.requester.logVerbose(key, data);
        } else {
            LoginRemind data = gson.fromJson(inner, LoginRemind.class);
            presenter.requester.logVerbose(key, data);
        }
    }
}
