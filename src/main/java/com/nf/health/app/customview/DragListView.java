/*
 * ListView with pull-to-refresh through a header that a negative top padding hides, plus load-more
 * when the last row comes into view. At the top of the list, touch moves pull the header down at
 * half the finger distance and pass through the pull and release states. Lifting in the release
 * state calls onRefresh. Scroll callbacks decide when to call onLoadMore. The refreshing state and
 * the loading flag stay set until the caller calls completeRefresh, completeLoadMore or noMore.
 */
package com.nf.health.app.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、滑到底部加载更多的ListView。构造时加入一个刷新头（所以条目位置要减1），
 * 底部加一个加载更多的提示。
 */
public class DragListView extends ListView implements AbsListView.OnScrollListener {

	public interface onRefreshAndLoadMoreListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Capitalised alias of the listener interface; either type can be passed to
	 * setOnRefreshAndLoadMoreListener.
	 */
	public interface OnRefreshAndLoadMoreListener extends onRefreshAndLoadMoreListener {
	}

	/**
	 * PULL lasts while the pull is less than one header height and RELEASE once it reaches that
	 * height. REFRESHING holds until completeRefresh.
	 */
	private static final int STATE_NORMAL = 0;
	private static final int STATE_PULL = 1;
	private static final int STATE_RELEASE = 2;
	private static final int STATE_REFRESHING = 3;

	private LinearLayout headerView;
	private TextView headerText;
	private TextView footerText;
	private int headerHeight;

	private boolean refreshable;
	private boolean loadMoreable;
	private int refreshState = STATE_NORMAL;
	private boolean loadingMore;
	/**
	 * Set by noMore() and cleared only by a refresh, so it blocks loadMore until then.
	 */
	private boolean noMore;
	private boolean pulling;
	private float startY;
	/** 上次滚动时最后一行是否可见；空列表算可见，所以一屏放得下的数据不会自己触发加载 */
	private boolean lastItemVisible = true;
	private int scrollState = SCROLL_STATE_IDLE;

	private onRefreshAndLoadMoreListener listener;
	private OnScrollListener userScrollListener;

	public DragListView(Context context) {
		this(context, null);
	}

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerHeight = (int) (50 * getResources().getDisplayMetrics().density);

		headerView = new LinearLayout(context);
		headerText = createTipView(context, "下拉刷新");
		headerView.addView(headerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		// A top padding of minus the header height pushes the header fully above the list; e.g. at
		// density 2 the header is 100px and the padding is -100.
		setHeaderPadding(-headerHeight);
		addHeaderView(headerView, null, false);

		LinearLayout footerView = new LinearLayout(context);
		footerText = createTipView(context, "加载更多");
		footerView.addView(footerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		// The footer tip stays hidden until setRefreshableAndLoadMoreable enables load-more.
		footerText.setVisibility(View.GONE);
		addFooterView(footerView, null, false);

		// Registers through super because the overridden setter below only stores the caller's
		// listener, which this class then forwards to.
		super.setOnScrollListener(this);
	}

	private static TextView createTipView(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.GRAY);
		tv.setText(text);
		return tv;
	}

	private void setHeaderPadding(int top) {
		headerView.setPadding(0, top, 0, 0);
	}

	public void setRefreshableAndLoadMoreable(boolean refreshable, boolean loadMoreable) {
		this.refreshable = refreshable;
		this.loadMoreable = loadMoreable;
		footerText.setVisibility(loadMoreable ? View.VISIBLE : View.GONE);
	}

	public void setOnRefreshAndLoadMoreListener(onRefreshAndLoadMoreListener l) {
		this.listener = l;
	}

	/** 外部的滚动监听由本类转发，加载更多的判断仍然生效 */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		this.userScrollListener = l;
	}

	public void completeRefresh() {
		refreshState = STATE_NORMAL;
		setHeaderPadding(-headerHeight);
		headerText.setText("下拉刷新");
	}

	public void completeLoadMore() {
		loadingMore = false;
		footerText.setText("加载更多");
	}

	public void noMore() {
		loadingMore = false;
		noMore = true;
		footerText.setText("没有更多了");
	}

	private void refresh() {
		refreshState = STATE_REFRESHING;
		setHeaderPadding(0);
		headerText.setText("正在刷新...");
		// A refresh reloads from the start, so the end-of-data flag is cleared and the footer text
		// reset.
		noMore = false;
		footerText.setText("加载更多");
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void loadMore() {
		// Returns early when load-more is disabled, a load is running, there is no more data, no
		// listener is set or a refresh is running. So at most one load runs at a time.
		if (!loadMoreable || loadingMore || noMore || listener == null || refreshState == STATE_REFRESHING) {
			return;
		}
		loadingMore = true;
		footerText.setText("正在加载...");
		listener.onLoadMore();
	}

	/** 除了刷新头和底部提示之外有没有数据行 */
	private boolean hasItems() {
		// With one header and one footer, an empty adapter still gives a count of 2, and that must
		// not trigger load-more.
		return getCount() > getHeaderViewsCount() + getFooterViewsCount();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A pull starts only when position 0, the header, is visible. startY is taken at the
			// first such move, not at ACTION_DOWN.
			if (refreshable && refreshState != STATE_REFRESHING && getFirstVisiblePosition() == 0) {
				if (!pulling) {
					// 从到达顶部的那一刻开始计算下拉距离
					pulling = true;
					startY = ev.getY();
				}
				// Half the finger travel becomes header padding; e.g. 240px of travel with a 100px
				// header gives distance 120, padding 20 and the release state.
				int distance = (int) ((ev.getY() - startY) / 2);
				if (distance > 0) {
					setHeaderPadding(distance - headerHeight);
					refreshState = distance >= headerHeight ? STATE_RELEASE : STATE_PULL;
					headerText.setText(refreshState == STATE_RELEASE ? "松开刷新" : "下拉刷新");
					// Consuming the move stops the list from scrolling while the header is pulled.
					return true;
				} else if (refreshState != STATE_NORMAL) {
					completeRefresh();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			// Only a finished pull is handled here; a tap or an ordinary scroll falls through to
			// the default handling.
			if (refreshState == STATE_RELEASE || refreshState == STATE_PULL) {
				if (refreshState == STATE_RELEASE) {
					refresh();
				} else {
					completeRefresh();
				}
				// 下拉手势结束时不能当作点击条目
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		// 停下时最后一行可见（包括一屏放得下全部数据的情况）就加载更多
		if (scrollState == SCROLL_STATE_IDLE && hasItems() && getLastVisiblePosition() >= getCount() - 1) {
			loadMore();
		}
		if (userScrollListener != null) {
			userScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 用户滚动中最后一行从不可见变成可见时加载更多
		boolean visible = firstVisibleItem + visibleItemCount >= totalItemCount;
		// Needing a non-idle state and a change from hidden to visible means a layout pass or a
		// data change alone does not load more. The idle case is handled in onScrollStateChanged.
		if (visible && !lastItemVisible && scrollState != SCROLL_STATE_IDLE && hasItems()) {
			loadMore();
		}
		lastItemVisible = visible;
		if (userScrollListener != null) {
			userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
