/*
 * Opens DataDetails2Activity for the tapped device row, passing its device type and name, and
 * starts it for a result with request code 1.
 */
package com.nf.health.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nf.health.app.activity.DataDetails2Activity;
import com.nf.health.app.util.ActivityNavigator;

class MainDataItemClickListener implements AdapterView.OnItemClickListener {
  final MainDataFragment fragment;

  MainDataItemClickListener(MainDataFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    try {
      // List positions count the header views, so the headers are subtracted to index deviceList:
      // with one header, tapping position 1 reads deviceList.get(0). Tapping the header gives -1,
      // which makes get throw, and the catch only prints the stack trace.
      position = position - fragment.listView.getHeaderViewsCount();
      Bundle bundle = new Bundle();
      bundle.putString("deviceType", fragment.deviceList.get(position).getDeviceType());
      bundle.putString("deviceName", fragment.deviceList.get(position).getDeviceName());
      ActivityNavigator.startActivityForResult(fragment.getActivity(), DataDetails2Activity.class,
          bundle, 1);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
