package com.alvalix.activities.setup;

import android.util.Log;

import com.alvalix.ble.BleConnection;

/**
 * Runs ten seconds after startScan on the scheduler thread. It reads the static scanDialog, so it
 * acts on the latest dialog.
 */
class ScanTimeoutRunnable implements Runnable {
    final SearchFragment searchFragment;
    final boolean keepAlive;

    ScanTimeoutRunnable(SearchFragment searchFragment, boolean keepAlive) {
        this.searchFragment = searchFragment;
        this.keepAlive = keepAlive;
    }

    @Override
    public void run() {
        Log.d(SearchFragment.TAG, "Finalizando scan depois de 10s");
        SearchFragment.scanDialog.dismiss();
        BleConnection.stopScan(keepAlive);
    }
}
