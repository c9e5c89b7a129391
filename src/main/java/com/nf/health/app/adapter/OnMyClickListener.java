/*
 * Callback that reports a clicked row position together with an action string.
 */
package com.nf.health.app.adapter;

public interface OnMyClickListener {

	void onItemClick(int position, String action);
	
}
