/*
 * Draws a segmented progress bar: twenty equal cells in a horizontal band across the middle fifth
 * of the view's height, framed by a white outline. onMeasure derives the band and cell geometry
 * from the measured size. onDraw moves a shared left/right cursor across the cells and then
 * rewinds it. setProgress stores the value, picks the fill colour and asks for a redraw.
 */
package com.nf.health.app.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 矩形视图
 * 
 */
public class RectangleProgressView extends View {

    /**
     * Gap in pixels between cells; the outline also extends this far above and below the band.
     */
    private float dividerHeight = 3;
    /**
     * left and right mark the current cell; onDraw advances them, so resetData must return them to
     * the first cell before the next draw.
     */
    private float left = 0;//矩形左侧坐标
    private float right = 0;//矩形右侧坐标
    private float top;//矩形顶部坐标
    private float bottom;//矩形底部坐标

    private float unitSize;//矩形宽度
    private float pbHeight;//矩形高度

    private int measureWidth;
    private Paint bkPaint;//矩形背景画笔
    private Paint paint;//矩形实心画笔

    private Paint boderPaint;//边框

    private int value;//矩形显示占比

    public RectangleProgressView(Context context) {
        super(context);
        init();
    }

    public RectangleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RectangleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        bkPaint = new Paint();
        bkPaint.setColor(Color.parseColor("#06B8BC"));
        bkPaint.setStyle(Paint.Style.FILL);
        bkPaint.setAntiAlias(true);

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);


        boderPaint = new Paint();
        boderPaint.setColor(Color.WHITE);
        boderPaint.setStrokeWidth(2f);
        boderPaint.setStyle(Paint.Style.STROKE);
        boderPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        measureWidth = measureWidth(widthMeasureSpec);
        int mesureHeight = measureHeight(heightMeasureSpec);

        // Height is split into fifths and the band takes the third one, e.g. height 100 gives top
        // 40 and bottom 60.
        pbHeight = mesureHeight / 5f;

        top = 2 * pbHeight;
        bottom = pbHeight + top;

        // Twenty cells and 21 gaps share the width: width 423 gives (423 - 63) / 20 = 18 px per
        // cell.
        unitSize = (measureWidth - 21 * dividerHeight) / 20f;
        left = dividerHeight;
        right = left + unitSize;

        setMeasuredDimension(measureWidth, mesureHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRect(1, top - dividerHeight, measureWidth - 1, bottom + dividerHeight, boderPaint);

        for (int i = 0; i < 20; i++) {
            // Integer division, so each filled cell stands for 5 units: value 47 fills 9 cells,
            // 100 or more fills all 20, and below 5 fills none.
            if (i < value / 5) {
                canvas.drawRect(left, top, right, bottom, paint);
            } else {
                canvas.drawRect(left, top, right, bottom, bkPaint);
            }
            left = left + unitSize + dividerHeight;
            right = left + unitSize;
        }
        resetData();
    }

    private void resetData() {
        left = dividerHeight;
        right = left + unitSize;
    }

    public void setProgress(int progress) {
        this.value = progress;
        // The colour is set on the shared fill paint, so every filled cell changes colour on the
        // next draw.
        if (value <= 30) {
            paint.setColor(Color.RED);
        } else {
            paint.setColor(Color.WHITE);
        }
        resetData();
        // postInvalidate queues the redraw on the UI thread, so this may be called from other
        // threads.
        postInvalidate();
    }
    /**
     * Returns the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED; measureHeight applies
     * the same rule to the height.
     */
    private int measureWidth(int measureSpec) {

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                break;
            case MeasureSpec.UNSPECIFIED:
                specSize = 0;
                break;
        }
        return specSize;
    }

    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                break;
            case MeasureSpec.UNSPECIFIED:
                specSize = 0;
                break;
        }
        return specSize;
    }
}
