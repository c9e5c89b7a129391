/*
 * Turns a click into a delete request on the AccountAdapter's listener for the row position
 * captured at construction, with an empty tag; nothing happens when no listener is set.
 */
package com.nf.health.app.adapter;

import android.view.View;

class CallbackClickListener implements View.OnClickListener {

    final AccountAdapter adapter;

    private final int position;

    CallbackClickListener(AccountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemDelete(position, "");
        }
    }
}
