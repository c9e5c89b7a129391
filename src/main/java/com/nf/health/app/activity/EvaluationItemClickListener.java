/*
 * Handles taps on an answer option for the current question of EvaluationActivity and keeps the
 * choices in answerStates, which holds one map from position to boolean for each question. Type
 * "1" questions are single choice: the tapped option becomes the only true entry and, unless it is
 * the last question, NextQuestionRunnable advances after 100 ms. Type "2" questions toggle the
 * tapped option and update the next button image.
 */
package com.nf.health.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.nf.health.app.R;
import com.nf.health.app.models.EvaluationQuestion;

import java.util.Map;

class EvaluationItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String type = activity.questions.get(activity.currentIndex).getType();
        if ("1".equals(type)) {
            // Every option index is written, so a true value left by an earlier tap is cleared.
            for (int i = 0; i < activity.questions.get(activity.currentIndex).getAnswer().size(); i++) {
                if (i == position) {
                    activity.answerStates.get(activity.currentIndex).put(i, true);
                } else {
                    activity.answerStates.get(activity.currentIndex).put(i, false);
                }
            }
            activity.optionAdapter.notifyDataSetChanged();

            if (activity.currentIndex != activity.questions.size() - 1) {
                activity.handler.postDelayed(new NextQuestionRunnable(this), 100);
            }

        } else if ("2".equals(type)) {
            // get(position) is unboxed, so the map needs an entry for each option of a
            // multi-choice question.
            if (activity.answerStates.get(activity.currentIndex).get(position))
                activity.answerStates.get(activity.currentIndex).put(position, false);
            else
                activity.answerStates.get(activity.currentIndex).put(position, true);

            if (activity.currentIndex == activity.questions.size() - 1) {
                activity.nextButton.setImageResource(R.drawable.bt_finish);
            } else {
                // The next button shows its selected image only while at least one option is
                // ticked.
                if (activity.answerStates.get(activity.currentIndex).containsValue(true)) {
                    activity.nextButton.setImageResource(R.drawable.bt_next_s);
                } else {
                    activity.nextButton.setImageResource(R.drawable.bt_next);
                }
            }
            activity.optionAdapter.notifyDataSetChanged();
        }
    }

    EvaluationItemClickListener(EvaluationActivity activity) {
        super();
        this.activity = activity;
    }

    final EvaluationActivity activity;
}
