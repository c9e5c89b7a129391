/*
 * Draws a thin ring with a progress arc from the top, the progress as a whole number in the centre
 * and, once progress equals the given total, a health text under it. onMeasure fixes the size to
 * half the screen width and scales the number's text to the radius. setProgress stores in-range
 * values and requests a redraw, while setHealthState only stores the text for the next draw.
 */
package com.nf.health.app.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.nf.health.app.util.DensityUtils;
import com.nf.health.app.util.ScreenUtil;

public class CircleProgress extends View {

    private Paint circlePaint;
    private Paint arcPaint;

    private Paint textPaint;
    private Paint textHealthPaint;


    private float max = 100;
    private float progress = 0;
    /**
     * -1 until setProgress supplies a total; onDraw shows the health text only when progress
     * equals this value exactly.
     */
    private float total = -1;
    private String health;
    private float radius;

    private RectF oval;
    private float centerX;
    private float centerY;
    private int width;


    private Rect rect;
    private Rect rect1;

    public CircleProgress(Context context) {
        super(context);
        init(context);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        //实际非彩色刻度
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStrokeWidth(2);
        circlePaint.setStyle(Paint.Style.STROKE);

        //实际刻度初始化
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(Color.WHITE);
        arcPaint.setStrokeWidth(8);
        arcPaint.setStyle(Paint.Style.STROKE);

        //画本体文字
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);

        //画健康状况
        textHealthPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textHealthPaint.setColor(Color.WHITE);
        textHealthPaint.setStyle(Paint.Style.FILL);
        textHealthPaint.setTextSize(DensityUtils.dp2px(context,16));

        rect = new Rect();
        rect1 = new Rect();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = ScreenUtil.getScreenWidth(getContext()) / 2;
        centerX = width / 2;
        centerY = centerX;
        // An inset of 4 keeps the 8px arc stroke, centred on its path, inside the view.
        radius = centerX - 4;
        oval = new RectF(centerX - radius,centerX - radius,centerX + radius,centerX + radius);
        // The number's text size equals the radius, so it scales with the screen width.
        textPaint.setTextSize(radius);
        setMeasuredDimension(width, width);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, circlePaint);//画一个圆形
        float to = (360 / max) * progress;//得到总进度换算过来占的刻度
        canvas.drawArc(oval, -90, to, false, arcPaint);//根据进度画弧

        String progressStr = String.valueOf((int) progress);
        textPaint.getTextBounds(progressStr, 0, progressStr.length(), rect);
        // Centres the number from its measured bounds: subtracting half of rect.right shifts it
        // left by about half its width, and rect.top is negative, so with rect.top -40 the
        // baseline sits at centerY + 20.
        canvas.drawText(progressStr, centerX - rect.right / 2 , centerY - (rect.top / 2), textPaint);
        if (progress == total && !TextUtils.isEmpty(health)) {
            textHealthPaint.getTextBounds(health, 0, health.length(), rect1);
            // rect1.top is negative, so subtracting twice it puts the health text about two of its
            // own heights below the number's baseline.
            canvas.drawText(health,centerX - rect1.right / 2 , (centerY - rect.top / 2) - rect1.top*2, textHealthPaint);
        }

    }


    /**
     * 外部接口，决定圆弧进度
     */
    public void setProgress(float progress,int total) {
        // total is stored before the range check, so it changes even when the progress value is
        // not applied.
        this.total = total;
        if (progress > max) {
            progress = max;
        } else if (progress < 0) {
        } else {
            this.progress  = progress;
            postInvalidate();
        }
    }


    public void setHealthState(String health) {
        // No redraw is requested here; the text appears on the next draw in which progress equals
        // total.
        this.health = health;
    }


}
