/*
 * Subclasses TypeToken so the full generic type List<DetectionProject> survives erasure and Gson
 * can read list elements; the callback it stores is never read here.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.DetectionProject;

import java.util.List;

class DetectionProjectListToken extends TypeToken<List<DetectionProject>> {
    final DetectionProjectListCallback handler;

    DetectionProjectListToken(DetectionProjectListCallback handler) {
        this.handler = handler;
    }
}
