/*
 * Sends a click on a plan's action button to the RecommendAdapter's delete listener, with the row
 * position and that adapter's simple class name as the tag.
 */
package com.nf.health.app.adapter;

import android.view.View;

class PlanClickListener implements View.OnClickListener {

    final RecommendAdapter adapter;

    private final int position;

    PlanClickListener(RecommendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemDelete(position, RecommendAdapter.class.getSimpleName());
    }
}
