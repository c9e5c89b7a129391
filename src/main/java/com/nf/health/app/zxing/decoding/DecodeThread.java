/*
 * Builds the decoding hints once and owns a looper thread on which a single DecodeHandler is
 * created on first request. The caller starts the thread; getHandler then blocks in getLooper
 * until the looper exists, and every later call returns the same handler.
 */
package com.nf.health.app.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.nf.health.app.zxing.CaptureActivity;
import com.nf.health.app.zxing.view.ViewfinderResultPointCallback;

import java.util.EnumSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The background thread that decodes preview frames. Without given formats it looks for QR codes
 * and the usual 1D codes.
 */
final class DecodeThread extends HandlerThread {

    private final CaptureActivity activity;
    private final Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
    private Handler handler;

    DecodeThread(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super("DecodeThread");
        this.activity = activity;
        // A null list and an empty list both fall back to QR plus the common 1D formats.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE,
                    BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                    BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
                    BarcodeFormat.ITF, BarcodeFormat.CODABAR));
        } else {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            // Only a non-null character set becomes a hint; otherwise no CHARACTER_SET entry is
            // given.
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // Points found while decoding go straight to the viewfinder, called from this decode
        // thread.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK,
                new ViewfinderResultPointCallback(activity.getViewfinderView()));
    }

    /**
     * Waits until the thread's looper runs.
     */
    synchronized Handler getHandler() {
        if (handler == null) {
            handler = new DecodeHandler(getLooper(), activity, hints);
        }
        return handler;
    }
}
