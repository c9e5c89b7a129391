/*
 * TypeToken subclass that gives Gson the generic type List<EvaluationQuestion>; it keeps the
 * callback that made it.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.EvaluationQuestion;

import java.util.List;

class EvaluationQuestionListType extends TypeToken<List<EvaluationQuestion>> {
    final EvaluationQuestionListCallback callback;

    EvaluationQuestionListType(EvaluationQuestionListCallback callback) {
        this.callback = callback;
    }
}
