/*
 * Tapping a disease-history row deletes that entry from the activity's list, refreshes the
 * adapter, and switches to the reminder view once the list is empty.
 */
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
        // This is remove(int), so the entry at that index is dropped rather than one matched by
        // value; the position must lie within the list.
        this.activity.diseases.remove(position);
        this.activity.adapter.notifyDataSetChanged();
        if (this.activity.diseases.size() > 0) {
            // The reminder shows only when the list is empty.
            this.activity.remindView.setVisibility(View.GONE);
            this.activity.listView.setVisibility(View.VISIBLE);
        } else {
            this.activity.remindView.setVisibility(View.VISIBLE);
            this.activity.listView.setVisibility(View.GONE);
        }
    }
}
