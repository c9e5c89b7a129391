/*
 * Overlay redrawn every 100 ms: each onDraw reads the framing rectangle from the camera manager,
 * paints the mask, frame border and laser line, then draws and clears the points queued by the
 * decode thread and schedules its next redraw, limited to the frame area. The point list is the
 * only state shared across threads and is swapped under the view's lock.
 */
package com.nf.health.app.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.nf.health.app.R;
import com.nf.health.app.zxing.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over the camera preview: darkens everything outside the scan frame, outlines the frame,
 * pulses a laser line across its middle and marks the points the decoder found.
 */
public final class ViewfinderView extends View {

    private static final long animationDelayMs = 100L;
    /**
     * Alpha ramp for the laser; the index moves one step per draw and wraps after eight, so one
     * pulse takes about 800 ms at the 100 ms delay.
     */
    private static final int[] laserAlphas = {0, 64, 128, 192, 255, 192, 128, 64};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int maskColor;
    private final int frameColor;
    private final int laserColor;
    private final int resultPointColor;
    private int laserAlphaIndex;
    private List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskColor = getResources().getColor(R.color.viewfinder_mask);
        frameColor = getResources().getColor(R.color.viewfinder_frame);
        laserColor = getResources().getColor(R.color.viewfinder_laser);
        resultPointColor = getResources().getColor(R.color.possible_result_points);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraManager cameraManager = CameraManager.get();
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        int width = getWidth();
        int height = getHeight();

        paint.setColor(maskColor);
        // Four rectangles cover the top strip, left side, right side and bottom strip, leaving the
        // frame itself clear.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(frameColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(laserColor);
        paint.setAlpha(laserAlphas[laserAlphaIndex]);
        // Example: index 7 shows alpha 64 and wraps to 0 for the next draw.
        laserAlphaIndex = (laserAlphaIndex + 1) % laserAlphas.length;
        int middle = frame.centerY();
        canvas.drawRect(frame.left + 2, middle - 1, frame.right - 2, middle + 1, paint);

        List<ResultPoint> points;
        // The list is swapped rather than copied, so the decode thread keeps adding to a fresh
        // list while these points are drawn outside the lock.
        synchronized (this) {
            points = possibleResultPoints;
            possibleResultPoints = new ArrayList<ResultPoint>();
        }
        paint.setColor(resultPointColor);
        for (ResultPoint point : points) {
            // Point coordinates are offset by the frame's top-left corner.
            canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6, paint);
        }

        postInvalidateDelayed(animationDelayMs, frame.left, frame.top, frame.right, frame.bottom);
    }

    public void drawViewfinder() {
        invalidate();
    }

    /**
     * Called from the decode thread; the points are drawn once on the next frame.
     */
    public synchronized void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }
}
