/*
 * Gson TypeToken subclass whose getType() yields List<AppraisalQuestion>; it keeps the callback
 * that built it in a field.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.AppraisalQuestion;

import java.util.List;

class AppraisalQuestionListType extends TypeToken<List<AppraisalQuestion>> {

    final AppraisalQuestionListCallback callback;
    AppraisalQuestionListType(AppraisalQuestionListCallback appraisalQuestionListCallback) {
        this.callback = appraisalQuestionListCallback;
    }
}
