/*
 * Reports a click on a family member's delete badge to the adapter's SwipeProgressListener,
 * passing the view and the captured position with zeros for the other two arguments.
 */
package com.nf.health.app.adapter;

import android.view.View;

class PersonClickListener implements View.OnClickListener {

    final FamilyPersonAdapter adapter;

    private final int position;

    PersonClickListener(FamilyPersonAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.actionListener.onSwipeProgress(v, 0, position, 0);
    }
}
