/*
 * Second of the three jobs that scheduleDelayedTasks posts, three seconds after the call; sends
 * command 1 to the bracelet.
 */
package com.alvalix.services;

import com.alvalix.ble.BleConnection;

final class SecondReadTask
    implements Runnable
{
  final DataRequestService service;

  SecondReadTask (DataRequestService service)
  {
    this.service = service;
  }

  public void run ()
  {
    BleConnection.getBleDevice().sendCommand(1);
  }
}
