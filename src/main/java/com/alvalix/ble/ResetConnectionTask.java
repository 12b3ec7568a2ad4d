/*
 * Clears all connection state on the main looper: found devices, the target device, discovered
 * services and characteristics, the callback and the GATT client.
 */
package com.alvalix.ble;

import android.util.Log;

import java.util.ArrayList;

import org.acra.ACRA;

final class ResetConnectionTask implements Runnable {

    @Override
    public void run() {
        BleScanner.foundDevices = new ArrayList<>();
        BleConnection.connectingDevice = null;
        BleDevice.characteristics = new ArrayList<>();
        BleDevice.services = new ArrayList<>();
        if (BleConnection.gattCallback != null) {
            // Turning off shouldReconnect first makes the disconnect that follows skip the
            // reconnect handling in the callback.
            BleConnection.gattCallback.setShouldReconnect(false);
            BleConnection.gattCallback = null;
        }
        try {
            if (BleConnection.gatt != null) {
                BleConnection.gatt.disconnect();
                BleConnection.gatt.close();
                BleConnection.gatt = null;
            }
        } catch (Exception e) {
            // On a failed disconnect or close the client is still dropped.
            BleConnection.gatt = null;
            Log.e("Exception", "BLEConnectionConnectToDevices::disconnect()");
            ACRA.getErrorReporter().handleException(e);
        }
    }
}
