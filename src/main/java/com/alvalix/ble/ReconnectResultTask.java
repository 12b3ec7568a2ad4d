/*
 * Handles one reconnect-scan result on the main looper: a device whose address matches the saved
 * MAC, ignoring case, is connected without the user choosing it.
 */
package com.alvalix.ble;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.alvalix.AppStatus;
import com.alvalix.Connect;

class ReconnectResultTask implements Runnable {

    final ReconnectScanCallback reconnectCallback;
    final BluetoothDevice device;

    ReconnectResultTask(ReconnectScanCallback scanCallback, BluetoothDevice device) {
        this.reconnectCallback = scanCallback;
        this.device = device;
    }

    @Override
    public void run() {
        try {
            if (device.getAddress().equalsIgnoreCase(AppStatus.getMacAddress())) {
                // userScan false makes connect stop the reconnect scan, the one this result came
                // from.
                BleConnection.connect(Connect.getAppContext(), device, false);

            }
        } catch (Exception e) {
            Log.e(BleScanner.TAG, "Erro ao buscar pulseira para reconectar!");
        }
    }
}
