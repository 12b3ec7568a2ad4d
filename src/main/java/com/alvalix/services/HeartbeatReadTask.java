/*
 * Periodic job from DataRequestService that calls resetDevice on the bracelet every 300 seconds,
 * after a 10-second first delay.
 */
package com.alvalix.services;

import android.util.Log;

import com.alvalix.ble.BleConnection;

final class HeartbeatReadTask
    implements Runnable
{
  final DataRequestService service;

  HeartbeatReadTask (DataRequestService service)
  {
    this.service = service;
  }

  public void run ()
  {
    Log.d(DataRequestService.TAG, "Reading heartbeats and wearing state.");
    BleConnection.getBleDevice().resetDevice();
  }
}
