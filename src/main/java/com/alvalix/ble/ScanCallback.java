/*
 * User-scan callback that posts each result to a ScanResultTask on the BleScanner handler.
 */
package com.alvalix.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

final class ScanCallback implements BluetoothAdapter.LeScanCallback {


    @Override
    public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
        BleScanner.handler.post(new ScanResultTask(this, device));
    }

}
