/*
 * Manual search: sets the stored MAC address to an empty string, disconnects the current bracelet
 * link, then asks the host to show SearchFragment. All three steps run on every tap, connected or
 * not.
 */
package com.alvalix.activities.setup;

import android.view.View;

import com.alvalix.AppStatus;
import com.alvalix.ble.BleConnection;

class TroubleshootingSearchListener implements View.OnClickListener{
    final TroubleshootingFragment fragment;
    TroubleshootingSearchListener(TroubleshootingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppStatus.setMacAddress("");
        BleConnection.disconnect();
        TroubleshootingFragment.stateManager.showFragment(SearchFragment.class,SearchFragment.TAG);
    }
}
