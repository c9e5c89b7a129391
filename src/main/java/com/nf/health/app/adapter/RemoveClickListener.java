/*
 * Handles an SOS row's remove button. It resets the selection to -1 so that every row's edit panel
 * is hidden on redraw, then reports the row position to the delete listener with an empty id.
 */
package com.nf.health.app.adapter;

import android.view.View;

//移除一行点击事件
class RemoveClickListener implements View.OnClickListener {
    final SosAdapter adapter;

    RemoveClickListener(SosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private final int position;

    @Override
    public void onClick(View view) {
        adapter.selectedPosition = -1;
        adapter.notifyDataSetChanged();
        if (adapter.itemDeleteListener != null)
            adapter.itemDeleteListener.onItemDelete(position,"");
    }
}
