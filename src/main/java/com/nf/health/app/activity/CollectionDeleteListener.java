/*
 * Handles a delete on a collection row: the position is kept in selectedPosition, and that row's
 * document id goes to deleteStores tagged "Delete_Collection"; the name argument is unused.
 */
package com.nf.health.app.activity;

import com.nf.health.app.adapter.OnItemDeleteListener;

class CollectionDeleteListener implements OnItemDeleteListener {

	final CollectionActivity activity;
	CollectionDeleteListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemDelete(int position, String name) {
		this.activity.selectedPosition = position;
		this.activity.healthApi.deleteStores(this.activity.collections.get(position)
				.getDocid(), "Delete_Collection");
	}

}
