package com.alvalix.activities;

import com.alvalix.ble.BleDevice;

/**
 * Posted task that sends the user profile to the given BleDevice when run.
 */
class SendUserProfileRunnable implements Runnable {
    final MainActivity activity;
    final BleDevice connection;

    SendUserProfileRunnable(MainActivity activity, BleDevice connection) {
        this.activity = activity;
        this.connection = connection;
    }

    @Override
    public void run() {
        connection.sendUserProfile();
    }
}
