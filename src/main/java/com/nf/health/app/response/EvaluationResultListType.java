/*
 * Gson TypeToken subclass describing List<EvaluationResult>; it holds the
 * EvaluationResultListCallback given to its constructor.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.EvaluationResult;

import java.util.List;

class EvaluationResultListType extends TypeToken<List<EvaluationResult>> {
    final EvaluationResultListCallback callback;

    EvaluationResultListType(EvaluationResultListCallback callback) {
        this.callback = callback;
    }
}
