/*
 * Runs on the decode thread's looper and turns each decode message carrying a preview frame into a
 * reply to the activity's handler. The frame bytes and size go through the camera manager into a
 * luminance source, are binarized and passed to one reusable multi-format reader set up with the
 * thread's hints. A quit message stops the looper so the thread can end.
 */
package com.nf.health.app.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.nf.health.app.R;
import com.nf.health.app.zxing.CaptureActivity;
import com.nf.health.app.zxing.camera.CameraManager;

import java.util.Map;

/**
 * Decodes one frame per R.id.decode message and answers the activity's handler with
 * decode_succeeded (obj = Result, data = thumbnail of the frame) or decode_failed.
 */
final class DecodeHandler extends Handler {

    /**
     * Bundle key for the thumbnail; the activity's handler reads it through the same constant.
     */
    static final String BARCODE_BITMAP = "barcode_bitmap";

    private final CaptureActivity activity;
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();

    DecodeHandler(Looper looper, CaptureActivity activity, Map<DecodeHintType, Object> hints) {
        super(looper);
        this.activity = activity;
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode) {
            // arg1 and arg2 carry width and height, as the preview callback packs them.
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            // Quitting the looper ends the thread's run, which is what the join in
            // quitSynchronously waits for.
            getLooper().quit();
        }
    }

    private void decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
        Result result = null;
        try {
            result = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Runs whether or not decoding threw, so state kept by decodeWithState does not carry
            // into the next frame.
            multiFormatReader.reset();
        }
        if (result != null) {
            Message message = Message.obtain(activity.getHandler(), R.id.decode_succeeded, result);
            Bundle bundle = new Bundle();
            bundle.putParcelable(BARCODE_BITMAP, Bitmap.createBitmap(source.renderThumbnail(),
                    source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message.obtain(activity.getHandler(), R.id.decode_failed).sendToTarget();
        }
    }
}
