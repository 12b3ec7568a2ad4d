/*
 * First of the three main-thread jobs that scheduleDelayedTasks posts, two seconds after the call;
 * sends command 0 to the bracelet.
 */
package com.alvalix.services;

import com.alvalix.ble.BleConnection;

final class InitialReadTask
    implements Runnable
{
  final DataRequestService service;

  InitialReadTask (DataRequestService service)
  {
    this.service = service;
  }

  public void run ()
  {
    BleConnection.getBleDevice().sendCommand(0);
  }
}
