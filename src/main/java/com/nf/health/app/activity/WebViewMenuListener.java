/*
 * Handles the web page's menu picks. Item 0 toggles collection: when collected is true it deletes
 * the stored document, otherwise it calls addCollection. Item 1 shows a share board at the bottom
 * of the window, and any other index does nothing.
 */
package com.nf.health.app.activity;

import android.view.Gravity;

import com.nf.health.app.callback.ItemPositionListener;
import com.nf.health.app.customview.CustomShareBoard;

class WebViewMenuListener implements ItemPositionListener {
	final WebViewActivity activity;
	WebViewMenuListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositionChanged(int which) {
		switch (which) {
		case 0:
			if (activity.collected)
				activity.healthApi.deleteStores(activity.docId,
						"Delete_Collection");
			else
				activity.addCollection();
			break;
		case 1:
			CustomShareBoard shareBoard = new CustomShareBoard(activity);
			shareBoard.showAtLocation(
					activity.getWindow().getDecorView(), Gravity.BOTTOM,
					0, 0);
			break;
		default:
			break;
		}
	}
}
