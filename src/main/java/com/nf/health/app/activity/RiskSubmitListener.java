/*
 * Validates the risk evaluation form and submits it. Name and phone must be filled, at least one
 * answer given and every question answered; otherwise a toast says what is missing. The answers
 * map is sent to the API as JSON together with the contact fields and the optional message.
 */
package com.nf.health.app.activity;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import java.util.Set;

class RiskSubmitListener implements View.OnClickListener {
    
    RiskSubmitListener(RiskEvaluationActivity riskEvaluationActivity) {
        activity = riskEvaluationActivity;
    }

    public void onClick(View v) {
        String username = activity.usernameEdit.getText().toString();
        String mobile = activity.phoneEdit.getText().toString();
        String desc = activity.messageEdit.getText().toString();
        // Empty name or phone is checked first and takes precedence over any answer problem.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(mobile)) {
            if (activity.answers.size() != 0) {
                // Completeness is judged only by count, comparing the number of answered keys with
                // the number of questions.
                if (activity.answers.size() != activity.questions.size()) {

                    Set<String> set = activity.answers.keySet();
                    activity.selectedIds.clear();
                    activity.selectedValues.clear();
                    // Question numbers are expected to be "1" to n as strings, and any number
                    // without an answer goes into selectedValues. For example, with 3 questions
                    // and answers for "1" and "3", selectedValues becomes [2].
                    for (int i = 1; i < activity.questions.size() + 1; i++) {
                        if (set.contains(String.valueOf(i))) {
                            if (!activity.selectedValues.contains(i)) {
                                activity.selectedIds.add(i);
                            }
                        } else {
                            activity.selectedValues.add(i);
                        }
                    }
                    // Only the first missing question is named, and the method returns without
                    // submitting.
                    activity.showToast("您第"+String.valueOf(activity.selectedValues.get(0))+"题未回答");
                    return;
                }
                // Gson serialises the map as a JSON object of question number to chosen key.
                String answers = new Gson().toJson(activity.answers);
                activity.healthApi.createMajorEvaluationWithAnswer(answers, username, mobile, desc,
                        "commitDetail");
            } else {
                activity.showToast("您还没有答题");
            }
        } else {
            activity.showToast("姓名或电话为空");
        }
    }
    
    final RiskEvaluationActivity activity;
}
