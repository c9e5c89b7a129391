/*
 * Gson type token that captures List<Praise> and keeps the PraiseBoardHandler that created it.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.Praise;

import java.util.List;

class PraiseBoardType extends TypeToken<List<Praise>> { PraiseBoardType(PraiseBoardHandler o) { this.owner = o; } final PraiseBoardHandler owner; }
