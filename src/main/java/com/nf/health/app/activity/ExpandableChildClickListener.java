/*
 * Records a tapped option in DoctorDetectionActivity's questionnaire for the subject at
 * selectedIndex. answers holds, for each subject, a map from question id to chosen id(s); the
 * subject's own map keeps the option labels. A choose value of "n" means single choice; any other
 * value means multiple choice, with ids joined by commas.
 */
package com.nf.health.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.nf.health.app.models.DetectionContent;
import com.nf.health.app.models.DetectionProject;
import com.nf.health.app.models.Subject;
import com.nf.health.app.util.Logger;

import java.util.HashMap;
import java.util.Map;

class ExpandableChildClickListener implements ExpandableListView.OnChildClickListener {
   final DoctorDetectionActivity activity;
   ExpandableChildClickListener(DoctorDetectionActivity activity) { this.activity = activity; }

   @Override
   public boolean onChildClick(android.widget.ExpandableListView expandableListView, View view, int group, int child, long l) {
       // Only the group's first DetectionContent is read; the child index selects an option in its
       // detail list.
       DetectionContent detectionContent = activity.groups.get(group).getList().get(0);
       Subject subject = activity.subjects.get(activity.selectedIndex);

       if ("n".equals(detectionContent.getChoose())) {
           //单选
           Map<String, String> map = detectionContent.getDetail().get(child);
           int id = detectionContent.getId();
           String choiceId = "";

           Map<String, String> tempMap = subject.getMap();
           if (tempMap == null) {
               tempMap = new HashMap<String, String>();
           }
           // choiceId ends as the last key of the child's map, and its value is the label stored
           // under the group name.
           for (Map.Entry<String, String> entry : map.entrySet()) {
               choiceId = entry.getKey();
               tempMap.put(activity.groups.get(group).getName(), entry.getValue());
           }

           Logger.logError(DoctorDetectionActivity.TAG, "题目id:" + id + ">>>答案id:" + choiceId);

           // Tapping the option already chosen clears both the answer and the label, so single
           // choice works as a toggle.
           if (choiceId.equals(activity.answers.get(activity.selectedIndex).get(id))) {
               activity.answers.get(activity.selectedIndex).remove(id);
               subject.getMap().remove(activity.groups.get(group).getName());
           } else {
               activity.answers.get(activity.selectedIndex).put(id, choiceId);
               subject.setMap(tempMap);
           }
           activity.expandAdapter.notifyDataSetChanged();

       } else {
           //多选
           Map<String, String> map = detectionContent.getDetail().get(child);
           int id = detectionContent.getId();
           String choiceId = "";

           Map<String, String> tempMap = activity.subjects.get(activity.selectedIndex).getMap();
           if (tempMap == null) {
               tempMap = new HashMap<String, String>();
           }
           for (Map.Entry<String, String> entry : map.entrySet()) {
               choiceId = entry.getKey();
               // In multiple choice the label is keyed by choice id, so each ticked option keeps
               // its own entry.
               tempMap.put(entry.getKey(), entry.getValue());
           }

           subject.setMap(tempMap);

           String temp = activity.answers.get(activity.selectedIndex).get(id);
           // The first choice for a question is stored as a plain id; later ones are joined with
           // commas.
           if (TextUtils.isEmpty(temp)) {
               activity.answers.get(activity.selectedIndex).put(id, choiceId);
           } else {
               // Wrapping both sides in commas matches whole ids only: ",1," is not found in
               // ",12,3,".
               if (("," + temp + ",").contains("," + choiceId + ",")) {
                   temp = activity.answers.get(activity.selectedIndex).get(id);
                   if (temp.equals(choiceId) || temp.startsWith(choiceId + ",")) {
                       if (temp.equals(choiceId)) {
                           temp = temp.replace(choiceId, "");
                           activity.answers.get(activity.selectedIndex).remove(id);
                       } else {
                           // Removes a leading id: "3,5,7" with choiceId "3" leaves "5,7" after
                           // substring(2).
                           temp = temp.substring(choiceId.length() + 1);
                           activity.answers.get(activity.selectedIndex).put(id, temp);
                       }
                   } else {
                       // Removes a middle or trailing id: "3,5,7" without "5" becomes ",3,7," and
                       // then "3,7" once the outer commas are cut.
                       temp = ("," + temp + ",").replace("," + choiceId + ",", ",");
                       temp = temp.substring(1, temp.length() - 1);
                       activity.answers.get(activity.selectedIndex).put(id, temp);
                   }
                   subject.getMap().remove(choiceId);
               } else {
                   // An id not yet chosen is appended, so "3,7" plus "9" gives "3,7,9".
                   temp = temp + "," + choiceId;
                   activity.answers.get(activity.selectedIndex).put(id, temp);
               }
           }
           activity.expandAdapter.notifyDataSetChanged();
       }
       // Returning false reports the click as not handled by this listener.
       return false;
    }
}
