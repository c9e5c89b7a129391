/*
 * Animates healthProgress from 0 up to score after a 500 ms pause, one step every 30 ms; a score
 * of 80 takes 81 steps, about 2.9 s in all.
 */
package com.nf.health.app.activity;

import android.os.SystemClock;

class ProgressRunnable implements Runnable {
    final FamilyMemberActivity activity;

    @Override
    public void run() {
        SystemClock.sleep(500L);
        for (int i = 0; i <= activity.score; i++) {
            activity.healthProgress.setProgress(i, activity.score);
            SystemClock.sleep(30L);
        }
    }

    ProgressRunnable(FamilyMemberActivity activity) {
        super();
        this.activity = activity;
    }
}
