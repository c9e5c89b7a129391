/*
 * Submit handler that merges every project's answer map into one map, serializes it with Gson and
 * passes the JSON to the activity's submit dialog; with no answers it shows a toast instead.
 */
package com.nf.health.app.activity;

import android.view.View;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

class DoctorDetectionSubmitListener implements View.OnClickListener {
    final DoctorDetectionActivity activity;
    
    DoctorDetectionSubmitListener(final DoctorDetectionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        // When two projects hold the same key, the later project's value wins. Gson writes the
        // Integer keys as JSON names, so key 1 with value "a" becomes {"1":"a"}.
        final HashMap<Integer, String> map = new HashMap<Integer, String>();
        for (int i = 0; i < this.activity.answers.size(); ++i) {
            for (final Map.Entry<Integer, String> s : this.activity.answers.get(i).entrySet()) {
                map.put(s.getKey(), s.getValue());
            }
        }
        if (map.size() > 0) {
            final String urlJson = new Gson().toJson(map);
            this.activity.showSubmitDialog(urlJson);
        } else {
            this.activity.showToast("您还未选择症状~");
        }
    }
}
