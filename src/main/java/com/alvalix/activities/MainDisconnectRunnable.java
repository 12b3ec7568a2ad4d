package com.alvalix.activities;

import com.alvalix.ble.BleDevice;

/**
 * Posted task that starts a measurement on the given BleDevice when run.
 */
class MainDisconnectRunnable implements Runnable {
    final MainActivity activity;
    final BleDevice connection;

    MainDisconnectRunnable(MainActivity activity, BleDevice connection) {
        this.activity = activity;
        this.connection = connection;
    }

    @Override
    public void run() {
        connection.startMeasurement();
    }
}
