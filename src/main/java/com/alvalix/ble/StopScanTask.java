/*
 * Stops the LE scan registered with the given callback; a different callback instance would leave
 * the running scan going.
 */
package com.alvalix.ble;

import android.bluetooth.BluetoothAdapter;
import android.util.Log;

final class StopScanTask implements Runnable {

    final BluetoothAdapter adapter;
    final BluetoothAdapter.LeScanCallback callback;

    StopScanTask(BluetoothAdapter adapter, BluetoothAdapter.LeScanCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void run() {
        Log.d("BLEConnection", "Parando busca por dispositivos...");
        adapter.stopLeScan(callback);
    }
}
