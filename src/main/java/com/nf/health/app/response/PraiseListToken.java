/*
 * Captures List<Praise> as a TypeToken subclass so Gson keeps the element type; the stored
 * callback is only held.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.Praise;

import java.util.List;

class PraiseListToken extends TypeToken<List<Praise>> {
    final PraiseNestedListCallback handler;

    PraiseListToken(PraiseNestedListCallback handler) {
        this.handler = handler;
    }
}
