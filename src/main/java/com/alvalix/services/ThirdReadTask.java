/*
 * Last of the three jobs that scheduleDelayedTasks posts, four seconds after the call; sends
 * command 2.
 */
package com.alvalix.services;

import com.alvalix.ble.BleConnection;

final class ThirdReadTask
    implements Runnable
{
  final DataRequestService service;

  ThirdReadTask (DataRequestService service)
  {
    this.service = service;
  }

  public void run ()
  {
    BleConnection.getBleDevice().sendCommand(2);
  }
}
