/*
 * Gson type token that captures List<Account> and keeps the AccountListHandler that created it.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.Account;

import java.util.List;

class AccountListType extends TypeToken<List<Account>> { AccountListType(AccountListHandler o) { this.owner = o; } final AccountListHandler owner; }
