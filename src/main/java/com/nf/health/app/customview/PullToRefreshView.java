/*
 * Moves all children vertically by changing only the header's top margin. A margin of 0 shows the
 * header, -barHeight hides it, and -2×barHeight pushes everything up one bar so the footer shows.
 * onInterceptTouchEvent takes a drag only when the list is at the matching end, onTouchEvent moves
 * the margin with damping and sets the header or footer state, and release starts a refresh
 * through the listener. While either state is REFRESHING no drag is taken, so each refresh must be
 * ended with onHeaderRefreshComplete or onFooterRefreshComplete.
 */
package com.nf.health.app.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 包住一个AdapterView的竖直布局：列表在顶部时下拉出现刷新头，在底部时上拉出现加载更多。
 * 刷新头在构造时加在最前面，加载更多在布局加载完后加在最后，两者平时都藏在可见范围外。
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	/**
	 * State values shared by header and footer: pulled short, pulled far enough, and refresh in
	 * progress.
	 */
	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	/**
	 * Direction of the drag in hand; 0 means none, which is the value set on release.
	 */
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = -1;

	private final TextView headerView;
	private final TextView footerView;
	/**
	 * Bar height in pixels from 50dp; a density of 2 gives 100.
	 */
	private final int barHeight;
	private final int touchSlop;
	private AdapterView<?> adapterView;
	private int headerState = PULL_TO_REFRESH;
	private int footerState = PULL_TO_REFRESH;
	private int pullState;
	private float lastY;
	private boolean showRefreshTime;
	/**
	 * Null until the first header refresh completes, so the time line can only appear from then
	 * on.
	 */
	private String lastRefreshTime;
	private OnHeaderRefreshListener headerRefreshListener;
	private OnFooterRefreshListener footerRefreshListener;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		barHeight = (int) (50 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = createBar(context);
		footerView = createBar(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
		// A negative margin equal to the bar height keeps the header just above the visible area.
		params.topMargin = -barHeight;
		addView(headerView, params);
		setHeaderText("下拉刷新");
		footerView.setText("上拉加载更多");
	}

	private static TextView createBar(Context context) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.GRAY);
		return tv;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Added here, after the inflated children, so the footer comes last. The loop keeps the
		// last AdapterView child it finds; with none, isRefreshViewScroll never takes a drag.
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AdapterView) {
				adapterView = (AdapterView<?>) getChildAt(i);
			}
		}
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener l) {
		headerRefreshListener = l;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener l) {
		footerRefreshListener = l;
	}

	public void setShowRefreshTime(boolean show) {
		showRefreshTime = show;
	}

	public void onHeaderRefreshComplete() {
		setHeaderTopMargin(-barHeight);
		headerState = PULL_TO_REFRESH;
		// Month-day hour:minute of this completion; it is added under the header text when
		// setShowRefreshTime(true) was called.
		lastRefreshTime = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
		setHeaderText("下拉刷新");
	}

	public void onFooterRefreshComplete() {
		// The footer is shown through the header margin as well, so -barHeight returns the list to
		// its resting place.
		setHeaderTopMargin(-barHeight);
		footerState = PULL_TO_REFRESH;
		footerView.setText("上拉加载更多");
	}

	private void setHeaderText(String text) {
		if (showRefreshTime && lastRefreshTime != null) {
			text = text + "\n最后更新：" + lastRefreshTime;
		}
		headerView.setText(text);
	}

	private int getHeaderTopMargin() {
		return ((LayoutParams) headerView.getLayoutParams()).topMargin;
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin = topMargin;
		// Setting the params again requests a layout so that the shift takes effect.
		headerView.setLayoutParams(params);
	}

	/** 手指移动方向上列表已经到头，且没有正在进行的刷新时，由本View接管拖动 */
	private boolean isRefreshViewScroll(float deltaY) {
		if (adapterView == null || headerState == REFRESHING || footerState == REFRESHING) {
			return false;
		}
		if (deltaY > 0 && headerRefreshListener != null) {
			View first = adapterView.getChildAt(0);
			// The list counts as at the top when it has no children, or when item 0 is first and
			// its top is not above the padding.
			if (first == null || (adapterView.getFirstVisiblePosition() == 0
					&& first.getTop() >= adapterView.getPaddingTop())) {
				pullState = PULL_DOWN;
				return true;
			}
		} else if (deltaY < 0 && footerRefreshListener != null) {
			// Pulling up needs a child, the last item visible and its bottom inside the list, so
			// an empty list cannot pull up.
			View last = adapterView.getChildAt(adapterView.getChildCount() - 1);
			if (last != null && last.getBottom() <= adapterView.getHeight()
					&& adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
				pullState = PULL_UP;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = e.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Until interception lastY stays at the down point, so the slop is measured over the
			// whole drag. Resetting it here keeps the slop distance out of the first move.
			float deltaY = e.getRawY() - lastY;
			if (Math.abs(deltaY) > touchSlop && isRefreshViewScroll(deltaY)) {
				lastY = e.getRawY();
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_MOVE:
			float deltaY = e.getRawY() - lastY;
			lastY = e.getRawY();
			// Only 30% of finger travel moves the bar. With barHeight 100, at least about 334px of
			// pull takes the margin from -100 to 0, and truncation on each event adds a little
			// more.
			int topMargin = getHeaderTopMargin() + (int) (deltaY * 0.3f);
			if (pullState == PULL_DOWN) {
				setHeaderTopMargin(Math.max(topMargin, -barHeight));
				// The state follows the unclamped margin: at 0 or below, release refreshes.
				headerState = topMargin >= 0 ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
				setHeaderText(topMargin >= 0 ? "松开刷新" : "下拉刷新");
			} else if (pullState == PULL_UP) {
				setHeaderTopMargin(Math.min(topMargin, -barHeight));
				// The pull must push the margin to -2×barHeight, a full bar past rest, before
				// release loads more.
				footerState = topMargin <= -2 * barHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
				footerView.setText(topMargin <= -2 * barHeight ? "松开加载" : "上拉加载更多");
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The listener used here was non-null when isRefreshViewScroll chose this direction.
			if (pullState == PULL_DOWN && headerState == RELEASE_TO_REFRESH) {
				headerState = REFRESHING;
				// A margin of 0 keeps the header fully in view while the refresh runs.
				setHeaderTopMargin(0);
				setHeaderText("正在刷新...");
				headerRefreshListener.onHeaderRefresh(this);
			} else if (pullState == PULL_UP && footerState == RELEASE_TO_REFRESH) {
				footerState = REFRESHING;
				// Keeps the footer in view while loading.
				setHeaderTopMargin(-2 * barHeight);
				footerView.setText("正在加载...");
				footerRefreshListener.onFooterRefresh(this);
			} else {
				// Short pulls spring back to rest without a refresh.
				setHeaderTopMargin(-barHeight);
			}
			// Clears the direction; a later drag moves nothing until it is intercepted again.
			pullState = 0;
			break;
		}
		return true;
	}
}
