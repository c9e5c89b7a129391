/*
 * Fixes the generic type List<BannerList> so that getType reports it to Gson inside
 * BannerListCallback.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.BannerList;

import java.util.List;

class BannerListTypeToken extends TypeToken<List<BannerList>> {
   final BannerListCallback owner ;
    BannerListTypeToken(BannerListCallback owner) {
        this.owner=owner;
    }
}
