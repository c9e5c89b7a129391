/*
 * Draws a vertical centimetre ruler with values running from totalCount at the top down to 0. init
 * turns a fixed 280dp margin into whole ticks (startValue) plus a leftover (delay). onMeasure
 * sizes the view to that margin plus one unitWidth per value. onDraw places each tick using the
 * same numbers, and the getters expose them.
 */
package com.nf.health.app.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.nf.health.app.R;
import com.nf.health.app.util.DensityUtils;

/**
 * 
 *         垂直游标
 *         
 */
public class VerticalSlideRuler extends View {
		
	//单位宽度 (两条相邻长度之间的距离)
	private int unitWidth = 30;
	//刻度总数
	private int totalCount = 250;
	//刻度值的字体大小
	private int textSize = 16;
	//默认值
	private int defaultValue = 0;
	//尺标尺开始大小
	private int startValue;
	//小刻度线长度
	private int smallDividerLineHeight;
	//大刻度线长度
	private int bigDividerLineHeight;
	//刻度线画笔
	private Paint paint;
	
	//文字画笔
	private Paint textPaint;
	//文字的位置区域
	private Rect rect;
	
	//底部差值
	private float delay;
	
	//视图的总高度 （包括指针的高度，以达到能拉到开始和最后刻度线能指到中间的指针位置）
	private int viewHeight;
	
	public VerticalSlideRuler(Context context, int defaultValue,int textSize, int totalCount, int unitInterval) {
		super(context);
		this.defaultValue = defaultValue;
		this.textSize = DensityUtils.sp2px(context, textSize);
		this.totalCount = totalCount;
		this.unitWidth = unitInterval;
		init(context);
	}
	
	public VerticalSlideRuler(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs);
		init(context);
	}

	public VerticalSlideRuler(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttrs(context, attrs);
		init(context);
	}
	
	private void initAttrs(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalSlideRuler);
		// Attributes are read by position in the styleable array, so the declared order must be: 0
		// spacing, 1 count, 2 text size, 3 default value.
		defaultValue = typedArray.getInt(3, defaultValue);
		textSize = typedArray.getDimensionPixelOffset(2, DensityUtils.sp2px(context, textSize));
		totalCount = typedArray.getInt(1, totalCount);
		unitWidth = typedArray.getInt(0, unitWidth);
		typedArray.recycle();
	}
	
	private void init (Context context) {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xFF000000);
		
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(0xFF000000);
		textPaint.setTextSize(textSize);
		
		smallDividerLineHeight = DensityUtils.dp2px(getContext(), 10.0F);
		bigDividerLineHeight = DensityUtils.dp2px(getContext(), 20.0F);
		rect = new Rect();
		
		
		int indicatorMarginHeight = DensityUtils.dp2px(getContext(), 280.0F);
		// Half the margin goes above the first tick. Example: 280px margin gives 140, so with
		// unitWidth 30, startValue is 4 and delay is 20.
		float delayHeight = indicatorMarginHeight / 2;
		int startValue = (int) (delayHeight / unitWidth);
		float delay = delayHeight % unitWidth;
		
		this.startValue = startValue;
		this.delay = delay;
		// The other half of the margin is left below the last tick.
		this.viewHeight = indicatorMarginHeight + unitWidth * totalCount;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width is always 70dp and the height always viewHeight, whatever the parent's measure
		// specs are.
		setMeasuredDimension(DensityUtils.dp2px(getContext(), 70.0F), viewHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int index = 0;
		
		// The first startValue passes draw nothing, and index counts only drawn ticks. The value i
		// therefore lands at delay + (totalCount - i + startValue) * unitWidth, so totalCount sits
		// at half the margin.
		for (int i = startValue + totalCount; i >= 0; i--) {
			if (i <= totalCount) {
				float stopY = delay + (index + Math.abs(startValue))* unitWidth;
				// Every tenth value gets a long line and a label.
				if (i % 10 == 0) {
					canvas.drawLine(0, stopY, bigDividerLineHeight, stopY, paint);
					String text = String.valueOf(i) + "cm";
					textPaint.getTextBounds(text, 0, text.length(), rect);
					// rect.top is negative, so subtracting half of it lowers the baseline and
					// roughly centres the text on the line.
					canvas.drawText(String.valueOf(i) + "cm", bigDividerLineHeight, stopY - (rect.top / 2), textPaint);
				} else {
					canvas.drawLine(0, stopY, smallDividerLineHeight, stopY, paint);
				}
				index++;
			}
		}
		
	}
	
	public float getDelay() { 
		return delay;
	}

	public int getUnitWidth() {
		return unitWidth;
	}

	public int getTotalCount() {
		return totalCount;
	}
	
	public int getStartValue() {
		return startValue;
	}
	
}
