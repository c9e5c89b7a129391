/*
 * Retries loading the reminder list from the loading view by running the same requestRefresh that
 * a pull-to-refresh uses.
 */
package com.nf.health.app.activity;

import com.nf.health.app.customview.LoadingView;

class RemindReloadListener implements LoadingView.ReLoadListener {
	
	final MyRemindListActivity activity;
	
	RemindReloadListener(MyRemindListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReload() {
		activity.requestRefresh();
	}

}
