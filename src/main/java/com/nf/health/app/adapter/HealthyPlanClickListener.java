/*
 * Forwards a tap on a plan row's status image to the adapter's listener as onItemDelete. It passes
 * the row position and the string HealthyPlanAdapter as the second argument.
 */
package com.nf.health.app.adapter;

import android.view.View;

class HealthyPlanClickListener implements View.OnClickListener {
    final HealthyPlanAdapter adapter;
    private final int position;

    HealthyPlanClickListener(HealthyPlanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemDelete(position,HealthyPlanAdapter.class.getSimpleName());
    }
}
