/*
 * Serializes answers to JSON with Gson and, only when there are at least as many answers as
 * questions, sends it with the remarks text and surveyId.
 */
package com.nf.health.app.activity;

import android.view.View;

import com.google.gson.Gson;

class HealthSurveySubmitClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Gson gson = new Gson();
        String answerList = gson.toJson(activity.answers);

        // With fewer answers than questions a toast is shown, and the JSON built above is not
        // sent.
        if (activity.answers.size() < activity.questions.size()) {
            activity.showToast("请选择答案后,点击完成");
        } else {
            String remarks = activity.remarksEdit.getText().toString();
            activity.healthApi.completeSurvey(remarks, answerList, activity.surveyId, "HealthQuestion");
        }
    }

    final HealthSurveyActivity activity;

    HealthSurveySubmitClickListener(HealthSurveyActivity activity) {
        super();
        this.activity = activity;
    }
}
