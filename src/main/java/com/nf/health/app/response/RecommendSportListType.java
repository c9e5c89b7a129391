/*
 * Gson type token that captures List<RecommendSport> and keeps the RecommendSportListHandler that
 * created it.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.RecommendSport;

import java.util.List;

class RecommendSportListType extends TypeToken<List<RecommendSport>> { RecommendSportListType(RecommendSportListHandler o) { this.owner = o; } final RecommendSportListHandler owner; }
