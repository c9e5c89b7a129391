/*
 * Opens a detail screen for the tapped row of FamilyMemberActivity. For "oldMobile" members, row 2
 * opens OldPersonalMapActivity with the account as "imei", and rows whose oldDataList device type
 * is "bloodsugar" or "blood" open DataDetails2Activity. Every other tap opens DataDetails2Activity
 * with the name and type from deviceDataList.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nf.health.app.util.ActivityNavigator;

class FamilyMemberItemClickListener implements AdapterView.OnItemClickListener {

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 2 is tested before the device type, so for oldMobile members it opens the map
        // whatever oldDataList holds at that position.
        if (activity.family.getType().equals("oldMobile") && position == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("imei", activity.family.getAccount());
            ActivityNavigator.startActivity(activity, OldPersonalMapActivity.class, bundle);

        } else if (activity.family.getType().equals("oldMobile")
                && "bloodsugar".equals(activity.oldDataList.get(position).getDeviceType())) {
            Bundle bundle = new Bundle();
            // The member object and the device name and type go to the detail screen as bundle
            // extras.
            bundle.putSerializable("member", activity.family);
            bundle.putString("deviceName", activity.oldDataList.get(position).getDeviceName());
            bundle.putString("deviceType", activity.oldDataList.get(position).getDeviceType());
            ActivityNavigator.startActivity(activity, DataDetails2Activity.class, bundle);

        } else if (activity.family.getType().equals("oldMobile")
                && "blood".equals(activity.oldDataList.get(position).getDeviceType())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("member", activity.family);
            bundle.putString("deviceName", activity.oldDataList.get(position).getDeviceName());
            bundle.putString("deviceType", activity.oldDataList.get(position).getDeviceType());
            ActivityNavigator.startActivity(activity, DataDetails2Activity.class, bundle);

        } else {
            // Also reached by oldMobile rows of any other device type; in that case the position
            // indexes deviceDataList.
            Bundle bundle = new Bundle();
            bundle.putSerializable("member", activity.family);
            bundle.putString("deviceName", activity.deviceDataList.get(position).getDeviceName());
            bundle.putString("deviceType", activity.deviceDataList.get(position).getDeviceType());
            ActivityNavigator.startActivity(activity, DataDetails2Activity.class, bundle);
        }

    }

    final FamilyMemberActivity activity;

    FamilyMemberItemClickListener(FamilyMemberActivity activity) {
        super();
        this.activity = activity;
    }
}
