/*
 * TypeToken subclass that lets Gson read a List<RegimenTitle>; it stores the GenericListHandler it
 * is given but never reads it.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.RegimenTitle;

import java.util.List;

class RegimenTitleListToken extends TypeToken<List<RegimenTitle>> {
    final GenericListHandler handler;

    RegimenTitleListToken(GenericListHandler handler) {
        this.handler = handler;
    }
}
