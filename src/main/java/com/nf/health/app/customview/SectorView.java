/*
 * Draws an animated half-ring of four coloured arcs around a filled half-disc, all centred on the
 * middle of the bottom edge. onMeasure sizes the ring rectangles and stroke widths from the
 * measured height. initData fixes four target angles and derives per-step increments. refresh
 * starts a background thread that grows the four sweep fields step by step and calls
 * postInvalidate so onDraw repaints. initData must run before refresh; otherwise every increment
 * is zero and no arc grows.
 */
package com.nf.health.app.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class SectorView extends View {

	/**
	 * Four arc colours, matched by index to paint0 through paint3.
	 */
	private int[] colors;

	private Paint paint0, paint1, paint2, paint3, centerPaint;

	private float startAngle;

	/**
	 * Current arc sweeps in degrees; they start at zero, are written by refresh's thread and are
	 * read by onDraw.
	 */
	float sweepAngle0 = 0, sweepAngle1 = 0, sweepAngle2 = 0, sweepAngle3 = 0;

	private float[] angles;

	private RectF rectF, rectF1;

	private static final int COUNT = 20;
	/**
	 * Per-step growth of each sweep, set by initData as target angle / COUNT, e.g. 46 / 20 = 2.3
	 * degrees.
	 */
	float increAngle0;
	float increAngle1;
	float increAngle2;
	float increAngle3;

	public SectorView(Context context) {
		super(context);
		init();
	}

	public SectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SectorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {

		colors = new int[] { Color.parseColor("#77C8CA"),
				Color.parseColor("#6D34B0"), Color.parseColor("#F6355B"),
				Color.parseColor("#EE6D4A") };
		paint0 = new Paint();
		paint0.setColor(colors[0]);
		paint0.setStyle(Paint.Style.STROKE);
		paint0.setAntiAlias(true);
		paint1 = new Paint();
		paint1.setColor(colors[1]);
		paint1.setStyle(Paint.Style.STROKE);
		paint1.setAntiAlias(true);
		paint2 = new Paint();
		paint2.setColor(colors[2]);
		paint2.setStyle(Paint.Style.STROKE);
		paint2.setAntiAlias(true);
		paint3 = new Paint();
		paint3.setColor(colors[3]);
		paint3.setStyle(Paint.Style.STROKE);
		paint3.setAntiAlias(true);
		centerPaint = new Paint();
		centerPaint.setColor(Color.parseColor("#FFCF64"));
		centerPaint.setStyle(Paint.Style.FILL);
		centerPaint.setAntiAlias(true);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measureWidth = measureWidth(widthMeasureSpec);
		int measureHeight = measureHeight(heightMeasureSpec);
		// arcs are centred at half the width on the bottom edge, ring radius is the height
		float centerX = measureWidth / 2;
		float centerY = measureHeight;
		// The ring rectangle has radius 3h/4, and with a stroke of h/2 the band covers radii h/2
		// to h; for h = 200 the arcs span radii 100 to 200.
		rectF = new RectF(centerX - measureHeight + measureHeight / 4,
				centerY - measureHeight + measureHeight / 4, centerX
						+ measureHeight - measureHeight / 4, measureHeight
						+ centerY - measureHeight / 4);
		// The inner disc has radius h/2, so it fills exactly the hole inside the ring band.
		rectF1 = new RectF(centerX - measureHeight / 2, centerY
				- measureHeight / 2, centerX + measureHeight / 2,
				centerY + measureHeight / 2);
		paint0.setStrokeWidth(measureHeight / 2);
		paint1.setStrokeWidth(measureHeight / 2);
		paint2.setStrokeWidth(measureHeight / 2);
		paint3.setStrokeWidth(measureHeight / 2);
		setMeasuredDimension(measureWidth, measureHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// useCenter is false, so each arc is a stroked band segment; each later arc starts after
		// the preceding sweeps, shifted back by an increment term.
		canvas.drawArc(rectF, startAngle, sweepAngle0, false, paint0);
		canvas.drawArc(rectF, startAngle + sweepAngle0 - increAngle0,
				sweepAngle1, false, paint1);
		canvas.drawArc(rectF, startAngle + sweepAngle0 + sweepAngle1 - 2
				* increAngle1, sweepAngle2, false, paint2);
		canvas.drawArc(rectF, startAngle + sweepAngle0 + sweepAngle1
				+ sweepAngle2 - increAngle2, sweepAngle3, false, paint3);
		// Half-disc from 180 through 360 degrees, which on the y-down canvas is the upper half; it
		// is drawn last so it sits over the ring.
		canvas.drawArc(rectF1, 180f, 180f, true, centerPaint);
	}

	/**
	 * UNSPECIFIED leaves the result at 0, so an unbounded parent measure gives zero size; AT_MOST
	 * and EXACTLY both take the full spec size.
	 */
	private int measureWidth(int measureSpec) {
		int result = 0;

		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
			break;
		case MeasureSpec.AT_MOST:
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		}
		return result;
	}

	private int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
			break;
		case MeasureSpec.AT_MOST:
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		}
		return result;
	}

	public void initData() {
		angles = new float[] { 46f, 30f, 80f, 24f };
		increAngle0 = angles[0] / COUNT;
		increAngle1 = angles[1] / COUNT;
		increAngle2 = angles[2] / COUNT;
		increAngle3 = angles[3] / COUNT;
		// The start is backed off by one step: 180 - 2.3 = 177.7 degrees.
		startAngle = 180f - increAngle0;
	}

	public void refresh(final long time) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Half-second pause before growth; each step then waits time / COUNT ms, e.g. 1000
				// / 20 = 50 ms.
				SystemClock.sleep(500);
				// i runs from 0 to COUNT inclusive, i.e. 21 steps, so the first sweep ends at 21 ×
				// 2.3 = 48.3 degrees.
				for (int i = 0; i <= COUNT; i++) {
					SystemClock.sleep(time / COUNT);
					sweepAngle0 = sweepAngle0 + increAngle0;
					sweepAngle1 = sweepAngle1 + increAngle1;
					sweepAngle2 = sweepAngle2 + increAngle2;
					sweepAngle3 = sweepAngle3 + increAngle3;

					Log.i("View", sweepAngle0 + "");
					// postInvalidate is needed because this runs off the UI thread, where
					// invalidate may not be called.
					postInvalidate();
				}
			}
		}).start();

	}

}
