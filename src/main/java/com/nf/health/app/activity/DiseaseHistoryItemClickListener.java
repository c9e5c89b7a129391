package com.nf.health.app.activity;

import android.view.View;
import android.widget.AdapterView;

class DiseaseHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final DiseaseHistoryActivity activity;
    
    DiseaseHistoryItemClickListener(final DiseaseHistoryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // A tap removes that disease at once, with no confirmation.
        this.activity.diseases.remove(position);
        this.activity.adapter.notifyDataSetChanged();
        if (this.activity.diseases.size() > 0) {
            // 8 is View.GONE and 0 is View.VISIBLE. The reminder shows only when the list is
            // empty.
            this.activity.remindView.setVisibility(8);
            this.activity.listView.setVisibility(0);
        } else {
            this.activity.remindView.setVisibility(0);
            this.activity.listView.setVisibility(8);
        }
    }
}
