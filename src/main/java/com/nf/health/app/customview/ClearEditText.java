/*
 * Adds a drawn clear icon at the right end of an EditText and clears the text when a touch is
 * released over that icon. The icon is shown or hidden by swapping the right compound drawable.
 * Focus changes update it here, while text changes must call setClearIconVisible from outside.
 * Touch handling only checks whether that drawable is currently set.
 */
package com.nf.health.app.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 右边带清除图标的输入框：有焦点且有文字时显示图标，点图标清空文字。
 * 文字变化时由外面的 TextWatcher 调 setClearIconVisible。
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener {

	private final Drawable clearDrawable;
	private boolean hasFoucs;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		clearDrawable = new ClearDrawable((int) (20 * getResources().getDisplayMetrics().density));
		// Bounds must be set here because setCompoundDrawables uses the drawable's bounds as
		// given; the icon is a 20dp square.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		// The view registers itself as the focus listener. A listener set later through the same
		// setter replaces it, and the icon then stops following focus.
		setOnFocusChangeListener(this);
	}

	public boolean isHasFoucs() {
		return hasFoucs;
	}

	public void setClearIconVisible(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		// Keeps the left, top and bottom drawables and replaces only the right one.
		setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.hasFoucs = hasFocus;
		setClearIconVisible(hasFocus && getText().length() > 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The right drawable is non-null only while the icon is shown, so a release is ignored
		// when the icon is hidden. The hit region runs from the start of the right compound
		// padding to the inner edge of the plain right padding.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// 抬起的位置落在右边图标的范围内就清空
			boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
					&& event.getX() < (getWidth() - getPaddingRight());
			if (touchable) {
				setText("");
			}
		}
		// The event still reaches EditText, so cursor placement and other default handling go on
		// after clearing.
		return super.onTouchEvent(event);
	}

	/** 灰色圆底上画一个白色叉 */
	private static class ClearDrawable extends Drawable {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final int size;

		ClearDrawable(int size) {
			this.size = size;
		}

		@Override
		public void draw(Canvas canvas) {
			Rect b = getBounds();
			// The circle fills the shorter side of the bounds. The cross arms reach r/2.5 from the
			// centre and are stroked at r/4, so r=20 gives arms of ±8 and a width of 5.
			float r = Math.min(b.width(), b.height()) / 2f;
			float cx = b.exactCenterX(), cy = b.exactCenterY();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.LTGRAY);
			canvas.drawCircle(cx, cy, r, paint);
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(r / 4);
			float d = r / 2.5f;
			canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
			canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint);
		}

		@Override
		public int getIntrinsicWidth() {
			return size;
		}

		@Override
		public int getIntrinsicHeight() {
			return size;
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			paint.setColorFilter(cf);
		}

		@Override
		public int getOpacity() {
			// TRANSLUCENT because only the circle is painted; the corners of the bounds stay
			// transparent.
			return PixelFormat.TRANSLUCENT;
		}
	}
}
