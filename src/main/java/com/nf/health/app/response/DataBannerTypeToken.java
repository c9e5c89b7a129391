package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.DataBanner;

import java.util.List;

/**
 * Captures List<DataBanner> as a runtime type that DataBannerListCallback can pass to Gson.
 */
class DataBannerTypeToken extends TypeToken<List<DataBanner>> {
  final DataBannerListCallback owner ;
    DataBannerTypeToken(DataBannerListCallback owner) {
        this.owner=owner;
    }
}
