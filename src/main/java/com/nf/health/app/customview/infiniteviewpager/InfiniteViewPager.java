/*
 * Keeps the caller's page listener apart from ViewPager's own, through the setOnPageChangeListener
 * override. The listener handed to super maps page numbers to item positions and recenters
 * whenever scrolling goes idle. setAdapter opens on the first item of the middle round. The
 * auto-scroll task reposts itself, and touch, attach and detach events cancel or repost it.
 */
package com.nf.health.app.customview.infiniteviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 配合 InfinitePagerAdapter 的循环ViewPager：从中间一轮开始，滑到首尾一轮时悄悄跳回中间，
 * 页面监听收到的是条目位置（页码对条目数取余）。startAutoScroll 后每隔 setAutoScrollTime 的时间翻一页，手指按住时暂停。
 */
public class InfiniteViewPager extends ViewPager {

	private long autoScrollTime = 3000;
	private boolean autoScroll;
	/**
	 * The caller's listener; the one passed to super in the constructor maps positions and
	 * forwards them here.
	 */
	private OnPageChangeListener pageChangeListener;

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			// Recentering first stops the +1 step from running past the last page.
			recenter();
			if (getItemCount() > 1) {
				setCurrentItem(getCurrentItem() + 1, true);
			}
			postDelayed(this, autoScrollTime);
		}
	};

	public InfiniteViewPager(Context context) {
		this(context, null);
	}

	public InfiniteViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (pageChangeListener != null) {
					pageChangeListener.onPageSelected(toItemPosition(position));
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (pageChangeListener != null) {
					pageChangeListener.onPageScrolled(toItemPosition(position), positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (state == SCROLL_STATE_IDLE) {
					recenter();
				}
				if (pageChangeListener != null) {
					pageChangeListener.onPageScrollStateChanged(state);
				}
			}
		});
	}

	/** 条目数；不是 InfinitePagerAdapter 时就是页数 */
	private int getItemCount() {
		PagerAdapter adapter = getAdapter();
		if (adapter == null) {
			return 0;
		}
		return adapter instanceof InfinitePagerAdapter ? ((InfinitePagerAdapter) adapter).getItemCount() : adapter.getCount();
	}

	private int toItemPosition(int position) {
		int count = getItemCount();
		// With 5 items, page 27 maps to item 2; with no items the page number is passed through
		// unchanged.
		return count == 0 ? position : position % count;
	}

	/** 停在第一轮或最后一轮时跳回中间一轮的同一条目，两边都还能继续滑 */
	private void recenter() {
		int count = getItemCount();
		PagerAdapter adapter = getAdapter();
		// Needs more than two rounds of pages, so an adapter whose page count equals its item
		// count is never moved.
		if (count == 0 || adapter == null || adapter.getCount() <= count * 2) {
			return;
		}
		int position = getCurrentItem();
		if (position < count || position >= adapter.getCount() - count) {
			// Integer division finds the start of the middle round. With 50 pages of 5 items,
			// 50/5/2*5 = 25, so page 47 jumps to 25 + 2 = 27 without animation.
			setCurrentItem(adapter.getCount() / count / 2 * count + position % count, false);
		}
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		int count = getItemCount();
		if (adapter != null && count > 0) {
			// The same formula opens 50 pages of 5 items on page 25; when pages equal items it
			// gives count/count/2*count = 0.
			setCurrentItem(adapter.getCount() / count / 2 * count, false);
		}
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	public void setAutoScrollTime(long time) {
		autoScrollTime = time;
	}

	public void startAutoScroll() {
		autoScroll = true;
		// Removing the task first keeps repeated calls from queueing it twice.
		removeCallbacks(scrollTask);
		postDelayed(scrollTask, autoScrollTime);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (autoScroll) {
			// A finger held down pauses auto-scroll, and lifting it starts the full delay again.
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				removeCallbacks(scrollTask);
			} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
				postDelayed(scrollTask, autoScrollTime);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (autoScroll) {
			removeCallbacks(scrollTask);
			postDelayed(scrollTask, autoScrollTime);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the self-reposting task while the view is off the window; onAttachedToWindow
		// restarts it if auto-scroll was started.
		removeCallbacks(scrollTask);
		super.onDetachedFromWindow();
	}
}
