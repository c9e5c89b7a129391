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
      // Message 10001 ends the scan. Every other message code is ignored.
      case 10001:
        fragment.setScanning(false);
        break;
    }
  }
}
