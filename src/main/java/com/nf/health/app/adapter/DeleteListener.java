/*
 * Reports a delete tap on an old-call row to the adapter's listener, passing the row position
 * captured at bind time and an empty id. Nothing happens when no listener is set.
 */
package com.nf.health.app.adapter;

import android.view.View;

class DeleteListener implements View.OnClickListener {
    final OldCallAdapter adapter;

    DeleteListener(OldCallAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private final int position;

    @Override
    public void onClick(View v) {
        if (adapter.itemDeleteListener != null)
            adapter.itemDeleteListener.onItemDelete(position, "");
    }
}
