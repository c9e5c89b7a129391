package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.RemindCentre;

import java.util.List;

/**
 * Captures List<RemindCentre> as a runtime type that RemindCentreListCallback can pass to Gson.
 */
class RemindCentreTypeToken extends TypeToken<List<RemindCentre>> {
    final RemindCentreListCallback owner ;
    RemindCentreTypeToken(RemindCentreListCallback owner) {
        this.owner=owner;
    }
}
