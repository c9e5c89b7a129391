package com.nf.health.app.fragment;

import android.view.View;
import android.widget.AdapterView;

class UrineSpinnerListener implements AdapterView.OnItemSelectedListener {
    final UrineDataFragment fragment;

    UrineSpinnerListener(UrineDataFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The nitrite spinner holds shortSymbols: the grade is read from its own adapter.
        this.fragment.proteinLevel = (String) parent.getItemAtPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
