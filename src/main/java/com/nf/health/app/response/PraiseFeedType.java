/*
 * Gson type token that captures List<Praise> and keeps the PraiseFeedHandler that created it.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.Praise;

import java.util.List;

class PraiseFeedType extends TypeToken<List<Praise>> { PraiseFeedType(PraiseFeedHandler o) { this.owner = o; } final PraiseFeedHandler owner; }
