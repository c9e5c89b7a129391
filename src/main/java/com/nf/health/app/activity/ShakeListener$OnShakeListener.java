package com.nf.health.app.activity;

public interface ShakeListener$OnShakeListener {
  /**
   * Called from onSensorChanged each time the shake threshold is reached.
   */
  void onShake();
}
