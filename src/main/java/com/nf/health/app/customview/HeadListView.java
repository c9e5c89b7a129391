/*
 * Plain ListView with the standard constructors. It adds the HeaderAdapter contract, through which
 * an adapter reports a pinned header's state for a position and configures that header view with
 * an alpha value.
 */
package com.nf.health.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 带置顶分组头的ListView；分组头的状态由适配器通过 HeaderAdapter 给出。
 */
public class HeadListView extends ListView {

	/**
	 * 适配器提供分组头状态：0 隐藏，1 显示，2 被下一组的头往上推。
	 */
	public interface HeaderAdapter {
		int getHeaderState(int position);

		void configureHeader(View header, int position, int alpha);
	}

	public HeadListView(Context context) {
		super(context);
	}

	public HeadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
