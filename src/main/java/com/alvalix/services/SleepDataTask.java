/*
 * Runs on the executor every two minutes and posts the three bracelet command jobs to the main
 * thread through the service's handler.
 */
package com.alvalix.services;

import android.util.Log;

final class SleepDataTask
    implements Runnable
{
  final DataRequestService service;

  SleepDataTask (DataRequestService service)
  {
    this.service = service;
  }

  public void run ()
  {
    Log.d(DataRequestService.TAG, "Sleep data.");
    service.scheduleDelayedTasks();
  }
}
