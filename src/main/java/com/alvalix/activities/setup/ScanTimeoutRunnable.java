/*
 * Scheduled by SearchFragment.startScan to run ten seconds later on the scheduler thread; it
 * closes the scan dialog and stops the scan with the same userScan flag.
 */
package com.alvalix.activities.setup;

import android.util.Log;

import com.alvalix.ble.BleConnection;

class ScanTimeoutRunnable implements Runnable {
    final SearchFragment searchFragment;
    final boolean userScan;

    ScanTimeoutRunnable(SearchFragment searchFragment, boolean userScan) {
        this.searchFragment = searchFragment;
        this.userScan = userScan;
    }

    @Override
    public void run() {
        Log.d(SearchFragment.TAG, "Finalizando scan depois de 10s");
        SearchFragment.scanDialog.dismiss();
        BleConnection.stopScan(userScan);
    }
}
