package com.nf.health.app.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands one preview frame to the handler as message (arg1 = width, arg2 = height, obj = data).
 */
final class PreviewCallback implements Camera.PreviewCallback {

    private Handler handler;
    private int message;

    /**
     * Arms exactly one delivery; call again before each frame request.
     */
    void configure(Handler handler, int message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (handler != null) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            handler.obtainMessage(message, size.width, size.height, data).sendToTarget();
            handler = null;
        }
    }
}
