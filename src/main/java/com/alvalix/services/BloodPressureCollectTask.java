/*
 * Periodic job from DataRequestService that calls stopBloodPressure on the bracelet every 225
 * seconds; it pairs with BloodPressureTask, which calls startBloodPressure.
 */
package com.alvalix.services;

import android.util.Log;

import com.alvalix.ble.BleConnection;

final class BloodPressureCollectTask
    implements Runnable
{
  final DataRequestService service;

  BloodPressureCollectTask (DataRequestService service)
  {
    this.service = service;
  }

  public void run ()
  {
    Log.d(DataRequestService.TAG, "Collecting blood pressure");
    BleConnection.getBleDevice().stopBloodPressure();
  }
}
