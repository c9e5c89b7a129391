/*
 * Turns a successful response into a list of Account objects taken from two levels down and passes
 * that list, with the handler's key, to presenter.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.Account;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.util.List;

/** Parses "data"."list" into an Account list. */
class AccountListHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    AccountListHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        String dataNode = JsonUtils.getField(response, "data");
        // The array sits under "list" inside "data", so the second lookup reads the first one's
        // result; the AccountListType token gives Gson the element type Account at runtime.
        String innerList = JsonUtils.getField(dataNode, "list");
        List<Account> data = new GsonFactory().createGson().fromJson(innerList, new AccountListType(this).getType());
        presenter.requester.logVerbose(key, data);
    }
}
