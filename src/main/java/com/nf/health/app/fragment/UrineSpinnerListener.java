package com.nf.health.app.fragment;

import android.view.View;
import android.widget.AdapterView;

class UrineSpinnerListener implements AdapterView.OnItemSelectedListener {
    final UrineDataFragment fragment;

    UrineSpinnerListener(UrineDataFragment urinedatafragment) {
        super();
        this.fragment = urinedatafragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes extendedSymbols directly, so that array must list one symbol per
        // spinner item, in the same order.
        this.fragment.proteinLevel = this.fragment.extendedSymbols[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterview) {
    }
}
