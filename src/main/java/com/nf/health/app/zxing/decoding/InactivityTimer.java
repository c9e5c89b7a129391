/*
 * Schedules a finish of the activity on the main looper five minutes ahead, pushes that deadline
 * back on each onActivity call, and cancels it on shutdown.
 */
package com.nf.health.app.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Finishes the activity when no scan happened for five minutes; every onActivity restarts the
 * count.
 */
public final class InactivityTimer {

    private static final long inactivityDelayMs = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    public void onActivity() {
        // Removing first keeps at most one pending finish, so repeated calls move the deadline
        // instead of stacking.
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, inactivityDelayMs);
    }

    public void shutdown() {
        handler.removeCallbacks(finishTask);
    }
}
