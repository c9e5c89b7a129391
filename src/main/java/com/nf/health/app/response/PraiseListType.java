/*
 * Gson type token that captures List<Praise> and keeps the PraiseListHandler that created it.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.Praise;

import java.util.List;

class PraiseListType extends TypeToken<List<Praise>> { PraiseListType(PraiseListHandler o) { this.owner = o; } final PraiseListHandler owner; }
