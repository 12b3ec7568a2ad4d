/*
 * Reconnect-scan callback that hands each result to a ReconnectResultTask on the BleScanner
 * handler, so matching runs on the main looper.
 */
package com.alvalix.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

final class ReconnectScanCallback implements BluetoothAdapter.LeScanCallback {


    @Override
    public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
        BleScanner.handler.post(new ReconnectResultTask(this, device));
    }

}
