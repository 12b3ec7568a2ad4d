/*
 * Task that, when run, asks the BleDevice it was built with to sync. As a Runnable, the call can
 * be posted or scheduled.
 */
package com.alvalix.activities;

import com.alvalix.ble.BleDevice;

class SyncDeviceRunnable implements Runnable {
    final MainActivity activity;
    final BleDevice connection;

    SyncDeviceRunnable(MainActivity activity, BleDevice connection) {
        this.activity = activity;
        this.connection = connection;
    }

    @Override
    public void run() {
        connection.syncDevice();
    }
}
