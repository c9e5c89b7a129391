/*
 * Sends a camera auto-focus result to a Handler as one message, delayed by 1500 ms, whose what is
 * the configured code and whose obj is the Boolean success flag. Each configure call arms a single
 * delivery; callbacks that arrive after it are only logged.
 */
package com.nf.health.app.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class AutoFocusListener implements Camera.AutoFocusCallback {

    private static final String tag = AutoFocusListener.class.getSimpleName();
    private static final long autoFocusDelayMs = 1500L;

    private Handler handler;
    private int message;

    void configure(Handler handler, int message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            Message msg = handler.obtainMessage(message, Boolean.valueOf(success));
            handler.sendMessageDelayed(msg, autoFocusDelayMs);
            // Clearing the handler makes delivery one-shot, so configure must be called again
            // before the next auto-focus request.
            handler = null;
        } else {
            Log.d(tag, "Got auto-focus callback, but no handler for it");
        }
    }
}
