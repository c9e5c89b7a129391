/*
 * Draws a small text badge over a corner or the centre of another view. The constructor styles the
 * text and at once wraps the target in a new FrameLayout, so the target must already have a parent
 * ViewGroup. The position and margin setters only store values, and show() reads them when it
 * builds the badge's layout params. A change to them after show() therefore takes effect only on
 * the next show(). The colour setter applies its background immediately.
 */
package com.nf.health.app.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 贴在目标View角上的角标。构造时把目标换成一个FrameLayout，目标和角标都放进去；角标先隐藏，show() 后显示。
 */
public class BadgeView extends TextView {

	/**
	 * Position codes for setBadgePosition. Any value other than 1 to 4 falls to the default branch
	 * in show(), which centres the badge without margins.
	 */
	private static final int POSITION_TOP_LEFT = 1;
	private static final int POSITION_TOP_RIGHT = 2;
	private static final int POSITION_BOTTOM_LEFT = 3;
	private static final int POSITION_BOTTOM_RIGHT = 4;
	private static final int POSITION_CENTER = 5;

	private int badgePosition = POSITION_TOP_RIGHT;
	private int badgeMargin;
	private int badgeColor = Color.RED;

	public BadgeView(Context context, View target) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		// Margin and horizontal padding are both 5dp in pixels; e.g. at density 2 both become
		// 10px.
		badgeMargin = (int) (5 * density);
		int padding = (int) (5 * density);
		setPadding(padding, 0, padding, 0);
		setTypeface(Typeface.DEFAULT_BOLD);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		applyTo(target);
	}

	private void applyTo(View target) {
		ViewGroup parent = (ViewGroup) target.getParent();
		ViewGroup.LayoutParams lp = target.getLayoutParams();
		// The container takes the target's index and layout params, so siblings keep their order
		// and the slot keeps its size. The target goes inside first and the badge last, so the
		// badge draws above it.
		int index = parent.indexOfChild(target);
		FrameLayout container = new FrameLayout(getContext());
		parent.removeView(target);
		parent.addView(container, index, lp);
		container.addView(target);
		setVisibility(View.GONE);
		container.addView(this);
		parent.invalidate();
	}

	public void setBadgePosition(int position) {
		this.badgePosition = position;
	}

	public void setBadgeMargin(int badgeMargin) {
		this.badgeMargin = badgeMargin;
	}

	public void setBadgeBackgroundColor(int color) {
		this.badgeColor = color;
		// Rebuilds the background at once, so the new colour appears even if show() already ran.
		setBackgroundDrawable(createBackground());
	}

	private ShapeDrawable createBackground() {
		// The radius is 8dp on all four corners, and the null inset arguments give a solid rounded
		// rectangle.
		float r = 8 * getResources().getDisplayMetrics().density;
		ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(new float[] { r, r, r, r, r, r, r, r }, null, null));
		drawable.getPaint().setColor(badgeColor);
		return drawable;
	}

	public void show() {
		// The default background is built only when none is set, so a colour chosen through
		// setBadgeBackgroundColor is kept.
		if (getBackground() == null) {
			setBackgroundDrawable(createBackground());
		}
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		switch (badgePosition) {
		case POSITION_TOP_LEFT:
			lp.gravity = Gravity.LEFT | Gravity.TOP;
			lp.setMargins(badgeMargin, badgeMargin, 0, 0);
			break;
		case POSITION_TOP_RIGHT:
			lp.gravity = Gravity.RIGHT | Gravity.TOP;
			lp.setMargins(0, badgeMargin, badgeMargin, 0);
			break;
		case POSITION_BOTTOM_LEFT:
			lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
			lp.setMargins(badgeMargin, 0, 0, badgeMargin);
			break;
		case POSITION_BOTTOM_RIGHT:
			lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			lp.setMargins(0, 0, badgeMargin, badgeMargin);
			break;
		default:
			lp.gravity = Gravity.CENTER;
			break;
		}
		setLayoutParams(lp);
		setVisibility(View.VISIBLE);
	}
}
