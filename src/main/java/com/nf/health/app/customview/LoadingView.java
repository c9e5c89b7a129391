/*
 * Full overlay with a centred progress bar and a full-size error text. switchState sets the
 * overlay and both children visible or gone together, so only the matching child shows while
 * loading or in error. The constructor applies the initial STATE_GONE, which hides the overlay
 * until a state is switched. A click on the error text calls the reload listener if one is set.
 */
package com.nf.health.app.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 盖在内容上的等待页：加载中显示进度圈，出错时显示提示，点一下重新加载；STATE_GONE 时整个隐藏。
 */
public class LoadingView extends FrameLayout {

	public static enum LoadState {
		STATE_GONE, STATE_LOADING, STATE_ERROR
	}

	public interface ReLoadListener {
		void onReload();
	}

	private final ProgressBar progressBar;
	private final TextView errorView;
	private LoadState state = LoadState.STATE_GONE;
	private ReLoadListener reLoadListener;

	public LoadingView(Context context) {
		this(context, null);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context);
		addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		errorView = new TextView(context);
		errorView.setText("加载失败，点击重新加载");
		errorView.setTextColor(Color.GRAY);
		errorView.setGravity(Gravity.CENTER);
		errorView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (reLoadListener != null) {
					reLoadListener.onReload();
				}
			}
		});
		// The error text fills the overlay, so a tap anywhere on it counts as a reload.
		addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		switchState(state);
	}

	public void switchState(LoadState state) {
		this.state = state;
		setVisibility(state == LoadState.STATE_GONE ? View.GONE : View.VISIBLE);
		progressBar.setVisibility(state == LoadState.STATE_LOADING ? View.VISIBLE : View.GONE);
		errorView.setVisibility(state == LoadState.STATE_ERROR ? View.VISIBLE : View.GONE);
	}

	public LoadState getState() {
		return state;
	}

	public void setonReloadListener(ReLoadListener l) {
		this.reLoadListener = l;
	}
}
