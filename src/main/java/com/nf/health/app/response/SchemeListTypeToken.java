package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.SchemeCaterogyList;

import java.util.List;

/**
 * Captures List<SchemeCaterogyList> as a runtime type that SchemeListCallback hands to Gson.
 */
class SchemeListTypeToken extends TypeToken<List<SchemeCaterogyList>> {
    final SchemeListCallback owner ;
    SchemeListTypeToken(SchemeListCallback owner) {
        this.owner=owner;
    }
}
