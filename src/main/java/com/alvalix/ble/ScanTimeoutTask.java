/*
 * Runs from the scheduler 10 seconds after searchForDevice and stops the reconnect scan.
 */
package com.alvalix.ble;

import android.util.Log;

final class ScanTimeoutTask implements Runnable {

    @Override
    public void run() {
        Log.d("BLEConnection", "Finalizando scan depois de 10s");
        BleConnection.stopScan(false);
    }

}
