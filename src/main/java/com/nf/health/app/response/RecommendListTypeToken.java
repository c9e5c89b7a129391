package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.RecommendList;

import java.util.List;

/**
 * Captures List<RecommendList> as a runtime type that RecommendListCallback hands to Gson.
 */
class RecommendListTypeToken extends TypeToken< List<RecommendList> > {
    final RecommendListCallback owner ;
    RecommendListTypeToken(RecommendListCallback owner) {
        this.owner=owner;
    }
}
