/*
 * Passes the name and phone typed into an SOS row to the adapter's next listener. The values are
 * read back from mapList, where NameWatcher and PhoneWatcher stored them under the row position.
 */
package com.nf.health.app.adapter;

import android.view.View;

import java.util.Map;

class NextClickListener implements View.OnClickListener {
    final SosAdapter adapter;

    NextClickListener(SosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private final int position;

    @Override
    public void onClick(View view) {

        // Clears focus on the edit fields of adapter.holder, which is the holder bound most
        // recently in getView.
        adapter.holder.nameEdit.clearFocus();
        adapter.holder.phoneEdit.clearFocus();

        // A field never typed into has no entry in its map, so that value arrives as null.
        String name = (String) ((Map) adapter.mapList.get(position)).get("list_item_name");
        String phone = (String) ((Map) adapter.mapList.get(position)).get("list_item_phone");
        if (adapter.itemNextListener != null)
            adapter.itemNextListener.onItemNext(position, name, phone, "");
    }
}
