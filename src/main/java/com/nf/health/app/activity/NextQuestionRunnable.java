/*
 * Posted after a single-choice answer; it moves EvaluationActivity to the next question by
 * incrementing currentIndex and calling refreshPage.
 */
package com.nf.health.app.activity;

class NextQuestionRunnable implements Runnable {
    @Override
    public void run() {
        listener.activity.currentIndex++;
        listener.activity.refreshPage();
    }

    NextQuestionRunnable(EvaluationItemClickListener listener) {
        super();
        this.listener = listener;
    }

    final EvaluationItemClickListener listener;
}
