/*
 * Draws a horizontal level bar with four coloured segments, two dashed vertical markers at each
 * boundary, and fixed numeric labels above them. onMeasure derives all geometry from the measured
 * size into fields, and onDraw reads those fields, so drawing depends on a prior measure pass.
 * refresh grows an internal length by a per-call increment and requests a redraw.
 */
package com.nf.health.app.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.nf.health.app.R;
import com.nf.health.app.util.DensityUtils;

/**
 *  * 自定义等级指示类
 */
public class ProgressBarView extends View {

    /**
     * Index 0 colours the low segment, 1 and 2 the two middle segments, 3 the high segment.
     */
    private int[] colors;// 各种颜色
    private float delay;//每次刷新的增量
    private float totalLength = 0;
    private float unitSize;//区间大小
    private float secondDivider; //平衡区间大小
    private float y;//中间值
    private float pbHeight;//粗细
    public static final int BLOCK = 6;
    private Paint paint;
    /**
     * Keeps the default butt cap so the middle segments end exactly at their boundaries.
     */
    private Paint paintS;
    private Paint textPaint;
    private Paint linePaint;
    private int measureWidth;
    private int measureHeight;


    public ProgressBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ProgressBarView(Context context) {
        super(context);
        init(context);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        colors = new int[]{Color.parseColor("#854CB7"), Color.parseColor("#FFB125"),
                Color.parseColor("#85D3CC"), Color.parseColor("#FF506A")};
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Style.STROKE);
        // Round caps reach half the stroke width past each endpoint, which is why onDraw insets
        // the outer ends by pbHeight.
        paint.setStrokeCap(Cap.ROUND);

        paintS = new Paint();
        paintS.setAntiAlias(true);
        paintS.setStyle(Style.STROKE);

        //虚线
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Style.STROKE);
        // Dashes 4 px on and 2 px off, starting 1 px into the pattern.
        PathEffect effects = new DashPathEffect(new float[]{4, 2}, 1);
        linePaint.setPathEffect(effects);
        linePaint.setColor(getResources().getColor(R.color.black8));
        //文字

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DensityUtils.dp2px(context, 14));
        textPaint.setColor(Color.BLACK);


    }


    /**
     * EXACTLY and AT_MOST both take the given size; UNSPECIFIED yields 0, which collapses every
     * derived length to zero.
     */
    private int measureWidth(int pWidthMeasureSpec) {
        int result = 0;

        int widthMode = MeasureSpec.getMode(pWidthMeasureSpec);
        int widthSize = MeasureSpec.getSize(pWidthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                // match_parent  accurate
                result = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                result = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }

        return result;
    }

    private int measureHeight(int pHeightMeasureSpec) {
        int result = 0;
        int heightMode = MeasureSpec.getMode(pHeightMeasureSpec);
        int heightSize = MeasureSpec.getSize(pHeightMeasureSpec);


        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                // match_parent  accurate
                result = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                result = heightSize;
                break;
            case MeasureSpec.UNSPECIFIED:

                break;
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureWidth = measureWidth(widthMeasureSpec);
        measureHeight = measureHeight(heightMeasureSpec);
        // For a width of 600 each refresh adds 6 px.
        delay = measureWidth / 100.0f;
        // Integer division before widening: a height of 101 gives y = 50.
        y = measureHeight / 2;

        // Width 600 gives 100 per unit: low uses the first unit, high the last, the middle the
        // four between.
        unitSize = measureWidth / 6.0f;//区间大小
        // The middle split sits 26% into the four middle units: 100 × 4 × 0.26 = 104, so the
        // colour change is at x = 204.
        secondDivider = unitSize * 4 * 26.0f / 100.0f;//平衡区间大小
        // Height 100 gives a 20 px stroke centred on y = 50, covering 40–60; the markers span
        // 20–40 and 60–80, flanking the bar.
        pbHeight = measureHeight / 5.0f;//粗细
        paint.setStrokeWidth(pbHeight);
        paintS.setStrokeWidth(pbHeight);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //低
        paint.setColor(colors[0]);
        canvas.drawLine(pbHeight, y, unitSize, y, paint);
        //高
        paint.setColor(colors[3]);
        // Ends pbHeight before the right edge so the round cap stays inside the view.
        canvas.drawLine(5 * unitSize, y, measureWidth - pbHeight, y, paint);
        //平
        paintS.setColor(colors[1]);
        // Middle segments are drawn after the outer ones so their square ends paint over the round
        // caps that spill into the middle region.
        canvas.drawLine(unitSize, y, unitSize + secondDivider, y, paintS);

        paintS.setColor(colors[2]);
        canvas.drawLine(unitSize + secondDivider, y,
                5 * unitSize, y, paintS);

        drawFirstLine(canvas);
        drawFirstText(canvas);
        drawSecondLine(canvas);
        drawSecondText(canvas);
        drawThirdLine(canvas);
        drawThirdText(canvas);

    }


    private void drawFirstText(Canvas canvas) {
        // Baseline sits 5 px above the top of the markers; the 25 px left shift roughly centres
        // the label over its marker.
        canvas.drawText("20.0", unitSize - 25, pbHeight - 5, textPaint);
    }

    private void drawSecondText(Canvas canvas) {
        canvas.drawText("22.6", unitSize + secondDivider - 25, pbHeight - 5, textPaint);
    }

    private void drawThirdText(Canvas canvas) {
        canvas.drawText("30.0", unitSize * 5 - 25, pbHeight - 5, textPaint);
    }

    private void drawThirdLine(Canvas canvas) {
        //虚线,第一段
        canvas.drawLine(unitSize * 5, pbHeight, unitSize * 5, pbHeight * 2, linePaint);
        //第二段
        canvas.drawLine(unitSize * 5, pbHeight * 3, unitSize * 5, pbHeight * 4, linePaint);
    }

    private void drawSecondLine(Canvas canvas) {
        //虚线,第一段
        canvas.drawLine(unitSize + secondDivider, pbHeight, unitSize + secondDivider, pbHeight * 2, linePaint);
        //第二段
        canvas.drawLine(unitSize + secondDivider, pbHeight * 3, unitSize + secondDivider, pbHeight * 4, linePaint);
    }

    private void drawFirstLine(Canvas canvas) {
        //虚线,第一段
        canvas.drawLine(unitSize, pbHeight, unitSize, pbHeight * 2, linePaint);
        //第二段
        canvas.drawLine(unitSize, pbHeight * 3, unitSize, pbHeight * 4, linePaint);
    }


    /**
     * postInvalidate lets callers off the UI thread request the redraw.
     */
    public void refresh() {
        totalLength += delay;
        postInvalidate();
    }
}
