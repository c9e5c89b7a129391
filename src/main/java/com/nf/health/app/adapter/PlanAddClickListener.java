/*
 * Forwards a tap on a plan's add button to the adapter's listener as onItemDelete, with the
 * captured row position and an empty string, so that listener must be set before the tap.
 */
package com.nf.health.app.adapter;

import android.view.View;

class PlanAddClickListener implements View.OnClickListener {
    private final int position;
    final HealthyPlanAdapter2 adapter;

    PlanAddClickListener(HealthyPlanAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemDelete(position, "");
    }
}
