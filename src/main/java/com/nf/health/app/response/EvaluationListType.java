/*
 * Gson TypeToken subclass whose getType() yields List<Evaluation>; stores the creating callback.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.Evaluation;

import java.util.List;

class EvaluationListType extends TypeToken<List<Evaluation>> {
    final EvaluationListCallback callback;

    EvaluationListType(EvaluationListCallback callback) {
        this.callback = callback;
    }
}
