/*
 * Although the interface is a delete listener, each callback stores the given answer string under
 * its position key in HealthSurveyActivity.answers.
 */
package com.nf.health.app.activity;

import com.nf.health.app.adapter.OnItemDeleteListener;

class HealthSurveyAnswerCallback implements OnItemDeleteListener {
    @Override
    public void onItemDelete(int position, String answer) {
        activity.answers.put(position, answer);
    }

    HealthSurveyAnswerCallback(HealthSurveyActivity activity) {
        super();
        this.activity = activity;
    }

    final HealthSurveyActivity activity;
}
