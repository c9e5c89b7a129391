/*
 * Gson type token that captures List<Family> and keeps the FamilyListHandler that created it.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.Family;

import java.util.List;

class FamilyListType extends TypeToken<List<Family>> { FamilyListType(FamilyListHandler o) { this.owner = o; } final FamilyListHandler owner; }
