/*
 * Turns an open camera's torch on or off through one shared helper; the private constructor leaves
 * only the static calls.
 */
package com.nf.health.app.zxing.camera;

import android.hardware.Camera;

/**
 * Switches the torch of an open camera.
 */
public final class FlashlightController {

    private FlashlightController() {
    }

    public static void turnOn(Camera camera) {
        setFlashMode(camera, Camera.Parameters.FLASH_MODE_TORCH);
    }

    public static void turnOff(Camera camera) {
        setFlashMode(camera, Camera.Parameters.FLASH_MODE_OFF);
    }

    /**
     * Reads the whole parameter set and writes it back, so settings other than the flash mode are
     * kept.
     */
    private static void setFlashMode(Camera camera, String mode) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
    }
}
