/*
 * Horizontal scroll strip that, after every scroll change, checks whether the scroll position is
 * at the left end, the right end or in between. setParam must be called first with an activity and
 * the screen width; until then, or while the activity is finishing, the check returns early.
 */
package com.nf.health.app.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

public class ColumnHorizontalScrollView extends HorizontalScrollView {

	private int mScreenWitdh = 0;
	private Activity activity;
	
	public ColumnHorizontalScrollView(Context context) {
		super(context);
	}

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		shade_ShowOrHide();
	}

	/**
	 * Stores the activity and screen width that shade_ShowOrHide reads; before this call activity
	 * is null, so every check returns at once.
	 */
	public void setParam(Activity activity, int mScreenWitdh,
			View ll_rank_tab_left_shade, ImageView ll_rank_tab_left_arrow,
			ImageView ll_rank_tab_right_arrow, View ll_rank_tab_right_shade,
			View mRadioGroup_content) {
		this.activity = activity;
		this.mScreenWitdh = mScreenWitdh;
		
	}

	/**
	 * 检测滚动位置是否到达两端
	 */
	public void shade_ShowOrHide() {
		if(this.activity == null || this.activity.isFinishing()){
			return ;
		}
		
		// Passing 0 for both specs means UNSPECIFIED, so the width is measured without a limit
		// from the parent.
		this.measure(0, 0);
		int hsvMeasuredWidth = this.getMeasuredWidth();
		
		// The right end is taken as scrollX equal to the measured width minus the screen width
		// given to setParam.
		if(this.getScrollX() == 0){
		}else if(this.getScrollX() == hsvMeasuredWidth - this.mScreenWitdh){
		}else{
		}
		
	}
}
