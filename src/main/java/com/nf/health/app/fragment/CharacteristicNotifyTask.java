/*
 * Self-repeating task that reads a GATT characteristic, enables its notifications and reposts
 * itself on the fragment's handler every 500 ms.
 */
package com.nf.health.app.fragment;

import android.bluetooth.BluetoothGattCharacteristic;

class CharacteristicNotifyTask implements Runnable {
  private final BluetoothGattCharacteristic characteristic;
  final HealthyBalanceFragment fragment;

  CharacteristicNotifyTask(HealthyBalanceFragment owner, BluetoothGattCharacteristic ch)
  {
    fragment = owner;
    characteristic = ch;
  }

  @Override
  public void run()
  {
    // A null service ends the loop, because this run then does not repost the task.
    if (fragment.leService == null)
      return;
    fragment.leService.readCharacteristic(this.characteristic);

    try {
      fragment.leService.setCharacteristicNotification(this.characteristic, true);
    } catch (Exception ex) {
      // If enabling notifications throws, the fragment's notifyRunnable is removed from the
      // handler and this run does not repost.
      fragment.handler.removeCallbacks(fragment.notifyRunnable);
      return;
    }
    fragment.handler.postDelayed(this, 500L);
  }
}
