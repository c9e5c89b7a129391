/*
 * TypeToken subclass whose getType() yields List<TopicItem>; it keeps the callback that built it.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.TopicItem;

import java.util.List;

class TopicItemListType extends TypeToken<List<TopicItem>> {

    final TopicItemCallback callback;
    TopicItemListType(TopicItemCallback topicItemCallback) {
        this.callback = topicItemCallback;
    }
}
