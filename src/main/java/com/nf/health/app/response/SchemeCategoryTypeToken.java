package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.SchemeCaterogy;

import java.util.List;

/**
 * Captures List<SchemeCaterogy> as a runtime type for SchemeCategoryListCallback, letting Gson
 * build typed elements.
 */
class SchemeCategoryTypeToken extends TypeToken<List<SchemeCaterogy>> {
   final SchemeCategoryListCallback owner ;
    SchemeCategoryTypeToken(SchemeCategoryListCallback owner) {
        this.owner=owner;
    }
}
