/*
 * Starts service discovery on the current GATT client; results arrive in onServicesDiscovered, and
 * a failure to start is only logged.
 */
package com.alvalix.ble;

import android.util.Log;

final class DiscoverServicesTask implements Runnable {

    @Override
    public void run() {
        try {
            BleConnection.gatt.discoverServices();
        } catch (Exception e) {
            Log.e(BleGattCallback.TAG, "Tried to discover services but failed: " + e.getMessage());
        }
    }

}
