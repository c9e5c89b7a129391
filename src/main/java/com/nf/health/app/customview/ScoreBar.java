/*
 * Shows a score as a horizontal row of MaxNum star images that start empty. The constructors set
 * the count, the three drawables and the image size, reading them from XML attributes when given.
 * layoutImages then builds one fixed-size ImageView per slot and keeps it in images. setNum swaps
 * drawables on those same views, and setMax rebuilds the row.
 */
package com.nf.health.app.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nf.health.app.R;

import java.util.ArrayList;
import java.util.List;

public class ScoreBar extends LinearLayout {

	private int MaxNum = 5;
	/**
	 * Views in left-to-right order, so index i is the i-th star.
	 */
	private List<ImageView> images = new ArrayList<ImageView>();

	private int full_drawable = android.R.drawable.btn_star_big_on;
	private int half_drawable = android.R.drawable.btn_star_big_off;
	private int empty_drawable = android.R.drawable.star_off;
	private int imageSize = 40;

	public ScoreBar(Context context) {
		super(context);
		layoutImages(context);
		this.setOrientation(LinearLayout.HORIZONTAL);
	}

	public ScoreBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ScoreBar);
		MaxNum = a.getInteger(R.styleable.ScoreBar_max, 5);
		full_drawable = a.getResourceId(R.styleable.ScoreBar_full_drawable,
				android.R.drawable.btn_star_big_on);
		half_drawable = android.R.drawable.btn_star_big_off;
		half_drawable = a.getResourceId(R.styleable.ScoreBar_half_drawable,
				android.R.drawable.btn_star_big_off);
		empty_drawable = a.getResourceId(R.styleable.ScoreBar_empty_drawable,
				android.R.drawable.star_off);
		// The XML fallback is 30 px, while the code-only constructor keeps the field default of
		// 40.
		imageSize = a.getDimensionPixelOffset(R.styleable.ScoreBar_ScoreBarimagesize, 30);
		a.recycle();
		layoutImages(context);
		this.setOrientation(LinearLayout.HORIZONTAL);
	}

	public void layoutImages(Context context){
		for (int i = 0; i < MaxNum; i++) {
			ImageView view = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					imageSize, imageSize);
			params.gravity = Gravity.CENTER_VERTICAL;
			view.setLayoutParams(params);
			view.setImageResource(empty_drawable);
			addView(view);
			images.add(view);
		}
	}
	public void setMax(int max, Context context) {
		this.MaxNum = max;
		// Clearing the list as well as the child views keeps images in step with the row before it
		// is rebuilt.
		images.clear();
		removeAllViews();
		layoutImages(context);
	}

	public void setNum(Double num) {
		System.err.println("------num---" + num);
		// 设置所有的为空
		for (int i = 0; i < MaxNum; i++) {
			images.get(i).setImageResource(empty_drawable);
		}
		if (num > 0) {
			// 设置完全的
			int j = 0;
			// num must not exceed MaxNum, because slots are looked up by index. For 3.5 this loop
			// fills slots 0 to 3 and leaves j = 3; since 4 > 3.5, slot 3 becomes half, giving
			// three full and one half. For 3.0, j = 2 and 3 > 3 fails, so no half is shown.
			for (int i = 0; i < num; i++) {
				images.get(i).setImageResource(full_drawable);
				j = i;
			}
			if(j + 1   >  num){
				images.get(j).setImageResource(half_drawable);
			}
		}
	}
	
	/**
	 * Whole-number version: fills the first num slots and leaves the rest empty; num must not
	 * exceed MaxNum here either.
	 */
	public void setNum(int num) {
		// 设置所有的为空
		for (int i = 0; i < MaxNum; i++) {
			images.get(i).setImageResource(empty_drawable);
		}
		// 设置完全的
		for (int i = 0; i < num; i++) {
			images.get(i).setImageResource(full_drawable);
		}
	}

}
