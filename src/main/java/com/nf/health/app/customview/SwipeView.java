/*
 * Moves the content and the delete button together by scrolling this view horizontally, from 0
 * when closed to the button's measured width when open. onInterceptTouchEvent takes over drags
 * that are mostly horizontal, and onTouchEvent follows the finger within that range. On release a
 * Scroller animates to one end, and computeScroll applies it frame by frame. changeStatus drops
 * repeated statuses and delivers status changes through the message queue.
 */
package com.nf.health.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 侧滑删除的行：第一个子View是内容，第二个子View是删除按钮，摆在内容右边。
 * 向左滑出删除按钮，松手时滑过一半就打开，否则关上。
 */
public class SwipeView extends FrameLayout {

	public static enum SwipeStatus {
		Open, Close, Swiping
	}

	public interface OnSwipeStatusChangeListener {
		void onOpen(SwipeView v);

		void onClose(SwipeView v);

		void onSwiping(SwipeView v);
	}

	private View contentView;
	private View deleteView;
	/**
	 * Changes at once, ahead of the posted listener call.
	 */
	private SwipeStatus status = SwipeStatus.Close;
	private OnSwipeStatusChangeListener listener;
	private final Scroller scroller;
	private final int touchSlop;
	/**
	 * downX and downY mark where the touch started, for the intercept test; lastX is the previous
	 * X, for step-by-step scrolling.
	 */
	private float downX, downY, lastX;

	public SwipeView(Context context) {
		this(context, null);
	}

	public SwipeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		contentView = getChildAt(0);
		deleteView = getChildAt(1);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		int height = bottom - top;
		contentView.layout(0, 0, width, height);
		// The button sits just past the right edge, hidden until scrollX is positive; its width
		// comes from the measure pass.
		deleteView.layout(width, 0, width + deleteView.getMeasuredWidth(), height);
	}

	public void setOnSwipeStatusChangeListener(OnSwipeStatusChangeListener l) {
		this.listener = l;
	}

	public SwipeStatus getSwipeStatus() {
		return status;
	}

	private void open() {
		smoothScrollTo(deleteView.getMeasuredWidth());
		changeStatus(SwipeStatus.Open);
	}

	public void close() {
		smoothScrollTo(0);
		changeStatus(SwipeStatus.Close);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = ev.getY();
			// Stops any running open or close animation where it is, so the finger takes over from
			// that position.
			scroller.abortAnimation();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX);
			// 横向滑动超过阈值时由本View接管，列表不再拦截
			if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
				getParent().requestDisallowInterceptTouchEvent(true);
				// Resetting lastX keeps the slop distance out of the first scroll step.
				lastX = ev.getX();
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger left makes lastX larger than the new X, which raises scrollX. For
			// example, a button width of 200, scrollX 150 and an 80px move left give 230, clamped
			// to 200.
			int x = (int) (getScrollX() + lastX - ev.getX());
			lastX = ev.getX();
			scrollTo(Math.max(0, Math.min(x, deleteView.getMeasuredWidth())), 0);
			getParent().requestDisallowInterceptTouchEvent(true);
			// This runs on every move, but changeStatus drops repeats, so onSwiping fires once
			// each time the status enters Swiping.
			changeStatus(SwipeStatus.Swiping);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// With a button width of 200, scrollX 101 opens and 100 closes.
			if (getScrollX() > deleteView.getMeasuredWidth() / 2) {
				open();
			} else {
				close();
			}
			break;
		}
		return true;
	}

	private void smoothScrollTo(int x) {
		scroller.abortAnimation();
		// Animates from the current scrollX to x over 200ms; computeScroll applies each step.
		scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
		invalidate();
	}

	@Override
	public void computeScroll() {
		// True while the animation runs; each pass applies the current X and asks for another
		// frame.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	/**
	 * 状态变化时通知监听器。通知放到消息队列里发出，因为监听器常在遍历打开的行时调用 close()，
	 * 并在 onClose 里把行从同一个列表删掉。
	 */
	private void changeStatus(final SwipeStatus newStatus) {
		if (status == newStatus) {
			return;
		}
		status = newStatus;
		if (listener == null) {
			return;
		}
		// The listener is captured now, so setting or clearing it after this call does not change
		// who receives this notification.
		final OnSwipeStatusChangeListener l = listener;
		post(new Runnable() {
			@Override
			public void run() {
				switch (newStatus) {
				case Open:
					l.onOpen(SwipeView.this);
					break;
				case Close:
					l.onClose(SwipeView.this);
					break;
				default:
					l.onSwiping(SwipeView.this);
					break;
				}
			}
		});
	}
}
