/*
 * Gson type token that captures List<MyDoctor> and keeps the MyDoctorListHandler that created it.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.MyDoctor;

import java.util.List;

class MyDoctorListType extends TypeToken<List<MyDoctor>> { MyDoctorListType(MyDoctorListHandler o) { this.owner = o; } final MyDoctorListHandler owner; }
