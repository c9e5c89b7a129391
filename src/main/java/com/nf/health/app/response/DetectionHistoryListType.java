/*
 * TypeToken subclass giving Gson the full generic type List<DetectionHistory>; the callback that
 * creates it is kept in a field.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.DetectionHistory;

import java.util.List;

class DetectionHistoryListType extends TypeToken<List<DetectionHistory>> {

    final DetectionHistoryListCallback callback;
    DetectionHistoryListType(DetectionHistoryListCallback detectionHistoryListCallback) {
        this.callback = detectionHistoryListCallback;
    }
}
