package com.nf.health.app.adapter;

import android.os.Bundle;
import android.view.View;

import com.nf.health.app.activity.QuestionDetailsActivity;
import com.nf.health.app.util.ActivityNavigator;

/**
 * Handles a click on a consult row's content. If any swipe row is still recorded as open, the
 * click only closes those rows. Otherwise it opens QuestionDetailsActivity for the clicked item.
 */
class ConsultItemClickListener implements View.OnClickListener {
	final ConsultListAdapter owner;

	ConsultItemClickListener(ConsultListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.openedSwipeViews.size() > 0) {
			// 如果还有Item状态不是close状态，则点击后关闭打开的项
			owner.closeOpenedSwipes();
		} else { // 如果所有list状态都为Close，则执行内容项的点击逻辑
			// The tag holds the row position set in ConsultListAdapter.getView. The adapter's type
			// string is parsed as an int, so it must be numeric.
			int position = (Integer) v.getTag();
			Bundle bundle = new Bundle();
			bundle.putInt("mainid", owner.items.get(position).getId());
			bundle.putInt("flag", Integer.parseInt(owner.type));
			ActivityNavigator.startActivity(owner.activity,
					QuestionDetailsActivity.class, bundle);
		}
	}
}
