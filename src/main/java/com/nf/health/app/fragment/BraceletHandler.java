package com.nf.health.app.fragment;

import android.os.Handler;
import android.os.Message;

class BraceletHandler extends Handler {
  final HealthyBraceletFragment fragment;

  BraceletHandler(HealthyBraceletFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void handleMessage(Message msg) {
    switch (msg.what) {
      // MSG_STOP_SCAN ends the scan. Every other message code is ignored.
      case HealthyBraceletFragment.MSG_STOP_SCAN:
        fragment.setScanning(false);
        break;
    }
  }
}
