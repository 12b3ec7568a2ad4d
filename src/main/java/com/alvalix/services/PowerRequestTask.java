/*
 * Asks the bracelet for its battery level through requestBattery; DataRequestService runs it at
 * once and then every two minutes.
 */
package com.alvalix.services;

import android.util.Log;

import com.alvalix.ble.BleConnection;

final class PowerRequestTask
    implements Runnable
{
  final DataRequestService service;

  PowerRequestTask (DataRequestService service)
  {
    this.service = service;
  }

  public void run ()
  {
    Log.d(DataRequestService.TAG, "Asking power.");
    BleConnection.getBleDevice().requestBattery();
  }
}
