/*
 * Handles the add button of an SOS row. When the adapter already holds five numbers it only shows
 * a limit toast; otherwise it marks the tapped row as selected and redraws the list, so that
 * SosAdapter.getView toggles that row's edit panel.
 */
package com.nf.health.app.adapter;

import android.view.View;
import android.widget.Toast;

class AddClickListener implements View.OnClickListener {

    final SosAdapter adapter;

    AddClickListener(SosAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        //限制加入的号码数
        if (adapter.data.size() == 5){
            Toast.makeText(adapter.context, "手机号已达上限", 1000).show();
        }else {
            // The position comes from the tag that SosAdapter.getView sets on the add button at
            // each bind.
            int position = (Integer) v.getTag();
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }
}
