/*
 * Routes taps in FamilyListActivity's list, where rows 0 to size-1 are members and two extra rows
 * follow; with 3 members, row 3 adds and row 4 toggles. A member row saves its user id as
 * "username" in PrefsUtil, opens MainActivity and finishes. The add row opens FamilyAddActivity
 * for result with request code 1, and the last row toggles the adapter's edit mode.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nf.health.app.util.PrefsUtil;

class FamilyListItemClickListener implements AdapterView.OnItemClickListener {
    final FamilyListActivity activity;

    FamilyListItemClickListener(FamilyListActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < activity.members.size()) {
            Intent intent = new Intent(activity, MainActivity.class);
            PrefsUtil.putString("username", activity.members.get(position).getUserid());
            activity.startActivity(intent);
            activity.finish();
        } else if (position == activity.members.size()) {
            Intent intent = new Intent(activity, FamilyAddActivity.class);
            activity.startActivityForResult(intent, 1);
        } else if (position == activity.members.size() + 1) {
            activity.familyAdapter.setEditMode(!activity.familyAdapter.isEditMode());
        }
    }
}
