/*
 * Filters user-scan results on the main looper: devices named F1 or THBC-01, in any case, are
 * added once to foundDevices and reported to scanListener on every sighting.
 */
package com.alvalix.ble;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

class ScanResultTask implements Runnable {

    final ScanCallback scanCallback;
    final BluetoothDevice device;

    ScanResultTask(ScanCallback scanCallback, BluetoothDevice device) {
        this.scanCallback = scanCallback;
        this.device = device;
    }

    @Override
    public void run() {
        try {

            Log.d(BleScanner.TAG, device.getName());
            // A device with no name throws here and the empty catch drops the result.
            if (device.getName().equalsIgnoreCase("F1") || device.getName().equalsIgnoreCase("THBC-01")) {
                if (!BleScanner.foundDevices.contains(device)) {
                    BleScanner.foundDevices.add(device);
                }
                BleScanner.scanListener.onDeviceFound(device.getName());
            }
        } catch (Exception e) {

        }
    }
}
