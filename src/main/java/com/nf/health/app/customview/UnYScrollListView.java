/*
 * ListView that takes over a drag when it is at least as vertical as it is horizontal, leaving
 * more horizontal drags to its children. onInterceptTouchEvent feeds each event to a
 * GestureDetector, whose listener decides in onScroll.
 */
package com.nf.health.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class UnYScrollListView extends ListView {
	View.OnTouchListener mGestureListener;
	private GestureDetector mGestureDetector;

	class YScrollDetector extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			
			Log.i("View", distanceY+">>>"+distanceX);
			// Comparing absolute distances treats an exactly diagonal move as vertical; returning
			// true makes the list intercept the gesture and cancel the child's touch.
			if(Math.abs(distanceY)>=Math.abs(distanceX))
			{
				Log.i("View", "y方向大");
				return true;
			}
			return false;
		}
		
	}
	public UnYScrollListView(Context context) {
		super(context);
		mGestureDetector = new GestureDetector(new YScrollDetector());
	}

	public UnYScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(new YScrollDetector());
		setFadingEdgeLength(0);
	}

	public UnYScrollListView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mGestureDetector = new GestureDetector(new YScrollDetector());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		
		// Down events return false from the default onDown, so children still receive the start of
		// a gesture until a move is judged vertical.
		return mGestureDetector.onTouchEvent(ev);
	}

}
