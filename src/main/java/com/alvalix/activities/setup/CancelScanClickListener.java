/*
 * Cancel action for the scan progress dialog: it closes the dialog, stops the BLE scan and cancels
 * the pending ten-second timeout task.
 */
package com.alvalix.activities.setup;

import android.content.DialogInterface;

import com.alvalix.ble.BleConnection;

/**
 * Carries the userScan that started the scan, so stopScan gets the matching value.
 */
class CancelScanClickListener implements DialogInterface.OnClickListener {
    final SearchFragment searchFragment;
    final boolean userScan;

    CancelScanClickListener(SearchFragment searchFragment, boolean userScan) {
        this.searchFragment = searchFragment;
        this.userScan = userScan;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BleConnection.stopScan(userScan);
        // Cancelling the timeout keeps ScanTimeoutRunnable from stopping the scan a second time
        // later.
        SearchFragment.timeoutFuture.cancel(true);
    }
}
