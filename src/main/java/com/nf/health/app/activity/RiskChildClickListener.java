/*
 * Records the answer chosen in the risk evaluation's expandable question list, keyed by question
 * number in the activity's answers map. The list is then redrawn so the selection shows.
 */
package com.nf.health.app.activity;

import android.view.View;
import android.widget.ExpandableListView;


import java.util.Iterator;
import java.util.Map;

class RiskChildClickListener implements ExpandableListView.OnChildClickListener {
    
    RiskChildClickListener(RiskEvaluationActivity riskEvaluationActivity) {
        activity = riskEvaluationActivity;
    }

    public boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {
        String questnum = activity.questions.get(groupPosition).getQnumber();
        Map<String, String> map = activity.questions.get(groupPosition).getAnswer().get(childPosition);
        // Each answer option is a map, and every key in it is written under the question number.
        // With several keys the last one iterated wins, and a later tap overwrites an earlier
        // choice.
        Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            activity.answers.put(questnum, key);
        }
        activity.adapter.notifyDataSetChanged();
        // Returning false leaves the click unconsumed for the list's default handling.
        return false;
    }
    
    final RiskEvaluationActivity activity;
}
