/*
 * Runs 5 seconds after a connection comes up and, if the descriptor write has not happened, closes
 * the GATT client and starts a new search.
 */
package com.alvalix.ble;

import android.util.Log;

import org.acra.ACRA;

class ConnectionCheckTask implements Runnable {

    final BleGattCallback gattCallback;

    ConnectionCheckTask(BleGattCallback callback) {
        gattCallback = callback;
    }

    @Override
    public void run() {
        if (gattCallback.descriptorState == 1) {
            Log.d(BleGattCallback.TAG, "Connection successful");
        } else if (gattCallback.descriptorState == 0) {
            Log.d(BleGattCallback.TAG, "Something went wrong while connecting. Trying to reconnect");
            try {
                // If gatt is null or the close throws, the field is cleared and the error is
                // reported instead.
                BleConnection.gatt.disconnect();
                BleConnection.gatt.close();
            } catch (Exception e) {
                BleConnection.gatt = null;
                ACRA.getErrorReporter().handleException(e);
            }
            gattCallback.connected = false;
            BleConnection.searchForDevice();

        }
        // Clearing the future lets the next connect event schedule a new check, and
        // descriptorState starts over at 0 for that attempt.
        BleGattCallback.reconnectFuture = null;
        gattCallback.descriptorState = 0;

    }

}
