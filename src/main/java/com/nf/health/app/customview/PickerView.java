/*
 * Keeps a selected index and a leftover drag offset (moveLen). onTouchEvent updates both, and
 * onDraw reads them to place up to seven rows around the centre line. Text sizes come from the
 * view height in onSizeChanged, so rows are only sized once the view has been laid out. setData
 * resets both values and redraws.
 */
package com.nf.health.app.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下拖动选择的文字滚轮：中间一行是选中项，越往上下字越小越淡。
 * 开始时选中列表正中的一项，拖动松手后通知选中的文字和它在列表里的位置。
 */
public class PickerView extends View {

	public interface onSelectListener {
		void onSelect(String text, int index);
	}

	/** 两行之间的距离是最小字号的倍数 */
	private static final float SPACING = 2.8f;

	private List<String> dataList = new ArrayList<String>();
	/**
	 * Index of the row on the centre line; for a non-empty list the loops in onTouchEvent keep it
	 * between 0 and size-1.
	 */
	private int currentSelected;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float maxTextSize;
	private float minTextSize;
	/**
	 * Y of the previous event in the drag, not just of the down; each move adds the distance from
	 * it.
	 */
	private float lastDownY;
	/** 手指拖动的距离，已经换算成选中项后剩下的部分 */
	private float moveLen;
	private onSelectListener selectListener;

	public PickerView(Context context) {
		this(context, null);
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(0xff333333);
	}

	public void setData(List<String> data) {
		dataList = data;
		// The list itself is kept, not copied, and must not be null; lists of 5 or 4 items both
		// start on index 2.
		currentSelected = data.size() / 2;
		moveLen = 0;
		invalidate();
	}

	public void setOnSelectListener(onSelectListener listener) {
		selectListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A height of 400 gives sizes 50 and 25, so rows sit 2.8×25 = 70 apart.
		maxTextSize = h / 8f;
		minTextSize = maxTextSize / 2f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (dataList.isEmpty()) {
			return;
		}
		float spacing = SPACING * minTextSize;
		for (int i = -3; i <= 3; i++) {
			int index = currentSelected + i;
			if (index < 0 || index >= dataList.size()) {
				continue;
			}
			float offset = i * spacing + moveLen;
			// 按离中线的距离算缩放：中线处为1，越远越接近0
			float scale = (float) Math.max(0, 1 - Math.pow(offset / (getHeight() / 2f), 2));
			// With a height of 400, a row one step away (offset 70) gets scale 1-(70/200)² ≈ 0.88,
			// so size ≈ 46.9 and alpha 238. Three steps away (210) is past half the height, so
			// scale is 0, size 25 and alpha 120.
			paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
			paint.setAlpha((int) (120 + (255 - 120) * scale));
			Paint.FontMetricsInt fm = paint.getFontMetricsInt();
			// top is negative and bottom positive, so subtracting their mean puts the middle of
			// the text, not its baseline, on the row centre.
			float baseline = getHeight() / 2f + offset - (fm.bottom + fm.top) / 2f;
			canvas.drawText(dataList.get(index), getWidth() / 2f, baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastDownY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			moveLen += event.getY() - lastDownY;
			lastDownY = event.getY();
			float spacing = SPACING * minTextSize;
			// 往下拖过半行选上一项，往上拖过半行选下一项，到头为止
			while (moveLen > spacing / 2 && currentSelected > 0) {
				currentSelected--;
				moveLen -= spacing;
			}
			while (moveLen < -spacing / 2 && currentSelected < dataList.size() - 1) {
				currentSelected++;
				moveLen += spacing;
			}
			// With spacing 70, a 100px pull down mid-list steps up one row and leaves 30. On the
			// first item the loop cannot run, so the clamp stops the drift at 35, half a row.
			moveLen = Math.max(-spacing / 2, Math.min(moveLen, spacing / 2));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Release snaps to the selected row without animation before reporting it; returning
			// true keeps the rest of the gesture in this view.
			moveLen = 0;
			invalidate();
			if (selectListener != null && !dataList.isEmpty()) {
				selectListener.onSelect(dataList.get(currentSelected), currentSelected);
			}
			break;
		}
		return true;
	}
}
