/*
 * TypeToken subclass that keeps List<MyDoctor> visible to Gson at runtime; the stored callback is
 * only held.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.MyDoctor;

import java.util.List;

class MyDoctorNestedListToken extends TypeToken<List<MyDoctor>> {
    final MyDoctorNestedListCallback handler;

    MyDoctorNestedListToken(MyDoctorNestedListCallback handler) {
        this.handler = handler;
    }
}
