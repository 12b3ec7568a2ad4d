/*
 * Starts an LE scan with the given callback; that same instance must later reach StopScanTask to
 * stop this scan.
 */
package com.alvalix.ble;

import android.bluetooth.BluetoothAdapter;
import android.util.Log;

final class StartScanTask implements Runnable {

    final BluetoothAdapter adapter;
    final BluetoothAdapter.LeScanCallback callback;

    StartScanTask(BluetoothAdapter adapter, BluetoothAdapter.LeScanCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void run() {
        Log.d("BLEConnection", "Iniciando busca por dispositivos...");
        adapter.startLeScan(callback);
    }

}
