/*
 * Gson type token that captures List<SportInfo> and keeps the SportInfoListHandler that created
 * it.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.SportInfo;

import java.util.List;

class SportInfoListType extends TypeToken<List<SportInfo>> { SportInfoListType(SportInfoListHandler o) { this.owner = o; } final SportInfoListHandler owner; }
