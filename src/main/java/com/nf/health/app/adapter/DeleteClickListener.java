/*
 * Reports a delete tap on a swiped regimen row to the adapter's listener, with the bind-time
 * position and an empty id. It then empties the adapter's list of open swipe views.
 */
package com.nf.health.app.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final SwipeRegimenAdapter adapter;

    DeleteClickListener(SwipeRegimenAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private final int position;

    @Override
    public void onClick(View v) {
        if (adapter.itemDeleteListener != null)
            adapter.itemDeleteListener.onItemDelete(position, "");

        // This empties the tracking list without calling close() on any view, so
        // ContentClickListener's next check sees no open swipes and navigates.
        adapter.openSwipeViews.clear();
    }
}
