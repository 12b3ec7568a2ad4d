package com.alvalix.activities.setup;

import android.content.DialogInterface;

import com.alvalix.ble.BleConnection;

/**
 * Carries the keepAlive that started the scan, so stopScan gets the matching value.
 */
class CancelScanClickListener implements DialogInterface.OnClickListener {
    final SearchFragment searchFragment;
    final boolean keepAlive;

    CancelScanClickListener(SearchFragment searchFragment, boolean keepAlive) {
        this.searchFragment = searchFragment;
        this.keepAlive = keepAlive;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BleConnection.stopScan(keepAlive);
        SearchFragment.timeoutFuture.cancel(true);
        dialog.dismiss();
    }
}
