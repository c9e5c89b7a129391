/*
 * Pulls the "rowList" array out of the "data" node, parses it into CheckItem objects and passes
 * the list, with its key, to presenter.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.CheckItem;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.util.List;

/** Parses "data"."rowList" into a CheckItem list. */
class RowListHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    RowListHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        String dataNode = JsonUtils.getField(response, "data");
        // The rowList lookup runs on the "data" text, so the order of the two lookups matters;
        // CheckItemListType gives Gson the element type CheckItem.
        String rowList = JsonUtils.getField(dataNode, "rowList");
        List<CheckItem> data =
                new GsonFactory().createGson().fromJson(rowList, new CheckItemListType(this).getType());
        presenter.requester.logVerbose(key, data);
    }
}
