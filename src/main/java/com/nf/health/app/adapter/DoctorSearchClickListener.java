/*
 * Forwards a tap on a search row's follow image to the adapter's listener as onItemDelete, with
 * the row position and an empty string. Nothing happens while no listener is set.
 */
package com.nf.health.app.adapter;

import android.view.View;

class DoctorSearchClickListener implements View.OnClickListener {
    final DoctorSearchAdapter adapter;
    private final int position;

    DoctorSearchClickListener(DoctorSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(adapter.listener!=null){
            adapter.listener.onItemDelete(position,"");
        }
    }
}
