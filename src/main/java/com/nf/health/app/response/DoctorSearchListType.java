/*
 * Gson type token that captures List<DoctorSerach> and keeps the DoctorSearchHandler that created
 * it.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.DoctorSerach;

import java.util.List;

class DoctorSearchListType extends TypeToken<List<DoctorSerach>> { DoctorSearchListType(DoctorSearchHandler o) { this.owner = o; } final DoctorSearchHandler owner; }
