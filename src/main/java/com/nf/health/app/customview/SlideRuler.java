/*
 * Horizontally scrollable ruler whose inner width equals all ticks plus one screen width, so the
 * first and last ticks can reach the screen's centre. initAttrs reads spacing, tick count, label
 * size and unit string from XML attributes. init then derives line heights and the offsets that
 * put tick zero at half the screen. onDraw paints a long labelled line every tenth tick. Both
 * constructors require an AttributeSet. initAttrs must run before init, because init uses
 * unitWidth and totalCount.
 */
package com.nf.health.app.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.nf.health.app.R;
import com.nf.health.app.util.DensityUtils;
import com.nf.health.app.util.ScreenUtil;

public class SlideRuler extends HorizontalScrollView {

	private Paint paint;
	private Paint textPaint;
	/**
	 * 刻度单位宽度
	 */
	private int unitWidth = 30;
	/**
	 * 刻度单位总数
	 */
	private int totalCount = 200;
	/**
	 * 刻度起始值
	 */
	private int startValue = 0;
	/**
	 * 开始值偏差值
	 */
	private float delay;
	/**
	 * 长刻度线高度
	 */
	private int bigDividerLineHeight;
	/**
	 * 短刻度线高度
	 */
	private int smallDividerLineHeight;
	/**
	 * 单位类型字符串
	 */
	private String unit;
	/**
	 * 刻度字体大小
	 */
	private int textSize = 16;
	/**
	 * 默认开始值
	 */
	private int defaultValue = 0;
	/**
	 * 控件宽度
	 */
	private int viewWidth;
	private Rect rect;

	public SlideRuler(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs);
		init(context);
	}

	public SlideRuler(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttrs(context, attrs);
		init(context);
	}

	private void initAttrs(Context context, AttributeSet attributeSet) {
		TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
				R.styleable.SlideRuler);
		// Styleable entries are read by index: 0 unit width, 1 tick count, 2 text size (default 16
		// sp converted to pixels), 3 unit string.
		textSize = typedArray.getDimensionPixelOffset(2,
				DensityUtils.spToPx(context, textSize));
		totalCount = typedArray.getInt(1, totalCount);
		unitWidth = typedArray.getInt(0, unitWidth);
		unit = typedArray.getString(3);
		typedArray.recycle();
	}

	private void init(Context context) {

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(textSize);
		smallDividerLineHeight = DensityUtils.dpToPx(getContext(), 15);
		bigDividerLineHeight = DensityUtils.dpToPx(getContext(), 30);
		rect = new Rect();
		// 获取屏幕宽度
		int screenWidth = ScreenUtil.getScreenWidth(getContext());
		// Leftover after fitting whole units into half the screen; e.g. screen 1000 px, unit 30:
		// 500 % 30 = 20.
		delay = screenWidth / 2 % unitWidth;
		// 此处加上屏幕宽度，两头各多加半个屏的距离
		viewWidth = totalCount * unitWidth + screenWidth;
		// Negative count of whole units in half a screen (500 / 30 = 16 gives -16); defaultValue
		// is still 0 at this point.
		startValue = -(screenWidth / 2 / unitWidth) + defaultValue;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's specs: the width is always viewWidth and the height 70 dp.
		setMeasuredDimension(viewWidth, DensityUtils.dpToPx(getContext(), 70));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		String text;
		if ("mmol/L".equals(unit)) {
			// mmol/L labels show i / 10 by integer division, so ten ticks make one unit: ticks 0,
			// 10 and 20 read 0, 1 and 2.
			for (int i = 0; i <= totalCount; i++) {
				int flag = Math.abs(startValue) + i;
				// Tick x is delay plus the skipped half-screen units plus i units; with the
				// numbers above, tick 0 lands at 20 + 16 × 30 = 500, the screen centre at scroll
				// 0.
				float startX = delay + flag * unitWidth;
				if (0 == i % 10) {
					canvas.drawLine(startX, 0, startX, bigDividerLineHeight,
							paint);
					text = String.valueOf(i / 10);
					textPaint.getTextBounds(text, 0, text.length(), rect);
					// The label is centred on the tick by half its bounds width; rect.top is
					// negative, so the text top sits 5 px below the long line.
					canvas.drawText(text, startX - rect.right / 2 - 1,
							bigDividerLineHeight - rect.top + 5, textPaint);

				} else {
					canvas.drawLine(startX, 0, startX, smallDividerLineHeight,
							paint);
				}
			}
		} else {
			for (int i = 0; i <= totalCount; i++) {
				int flag = Math.abs(startValue) + i;
				float startX = delay + flag * unitWidth;
				if (0 == i % 10) {
					canvas.drawLine(startX, 0, startX, bigDividerLineHeight,
							paint);
					// Other units append the unit string to the raw tick index, so labels run 0,
					// 10, 20 and so on, each followed by the unit.
					text = String.valueOf(i) + unit;
					textPaint.getTextBounds(text, 0, text.length(), rect);
					canvas.drawText(text, startX - rect.right / 2 - 1,
							bigDividerLineHeight - rect.top + 5, textPaint);

				} else {
					canvas.drawLine(startX, 0, startX, smallDividerLineHeight,
							paint);
				}
			}
		}

	}

	public float getDelay() {
		return delay;
	}

	public float getDefaultValue() {
		return defaultValue;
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

	/**
	 * Only stores the value; onDraw uses its absolute value, and no redraw is requested here.
	 */
	public void setStartValue(int startValue) {
		this.startValue = startValue;
	}
}
