/*
 * Calls readData on the bracelet; DataRequestService runs it every 345 seconds, after a 10-second
 * first delay, on its single executor thread.
 */
package com.alvalix.services;

import android.util.Log;

import com.alvalix.ble.BleConnection;

final class WearingStateTask
    implements Runnable
{
  final DataRequestService service;

  WearingStateTask (DataRequestService service)
  {
    this.service = service;
  }

  public void run ()
  {
    Log.d(DataRequestService.TAG, "Reading heartbeats and wearing state.");
    BleConnection.getBleDevice().readData();
  }
}
