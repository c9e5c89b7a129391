/*
 * Handles a delete on a consult row: it records the row index in deletePosition, then passes that
 * item's id, as a string, to loadHelper.deleteAddNote with the tag delete.
 */
package com.nf.health.app.fragment;

import com.nf.health.app.adapter.OnItemDeleteListener;

class ConsultDeleteListener implements OnItemDeleteListener {
    final ConsultListFragment fragment;

    ConsultDeleteListener(ConsultListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemDelete(int position, String orderCode) {
        this.fragment.deletePosition = position;
        // The id is read from items at the given index, so position must be a valid index into
        // items.
        this.fragment.loadHelper.deleteAddNote(String.valueOf(this.fragment.items.get(position).getId()), "delete");
    }
}
