/*
 * Callback taking a view plus left, top and factor integer values.
 */
package com.nf.health.app.callback;

import android.view.View;

public interface SwipeProgressListener {
    void onSwipeProgress(View view, int left, int top, int factor);
}
