/*
 * Gson type token that captures List<CheckItem> and keeps the RowListHandler that created it.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.CheckItem;

import java.util.List;

class CheckItemListType extends TypeToken<List<CheckItem>> { CheckItemListType(RowListHandler o) { this.owner = o; } final RowListHandler owner; }
