/*
 * Periodic job from DataRequestService that calls startBloodPressure on the bracelet every 180
 * seconds, after a 10-second first delay.
 */
package com.alvalix.services;

import android.util.Log;

import com.alvalix.ble.BleConnection;

final class BloodPressureTask
    implements Runnable
{
  final DataRequestService service;

  BloodPressureTask (DataRequestService service)
  {
    this.service = service;
  }

  public void run ()
  {
    Log.d(DataRequestService.TAG, "Collecting blood pressure");
    BleConnection.getBleDevice().startBloodPressure();
  }
}
