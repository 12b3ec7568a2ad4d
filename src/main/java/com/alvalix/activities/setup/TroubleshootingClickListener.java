/*
 * When the status button is tapped and no bracelet is connected, replaces the content frame with a
 * new TroubleshootingFragment and adds the change to the back stack under "TROUBLESHOOTING". While
 * connected, the tap does nothing.
 */
package com.alvalix.activities.setup;

import android.view.View;

import com.alvalix.ble.BleConnection;

import lincare.com.connect_r.R;

class TroubleshootingClickListener implements View.OnClickListener {

    final ConnectStatusFragment fragment;
    TroubleshootingClickListener(ConnectStatusFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        if(!BleConnection.isConnected(fragment.getActivity())) {
            TroubleshootingFragment tfragment = new TroubleshootingFragment();
            fragment.getActivity().getFragmentManager().beginTransaction().replace(R.id.content_frame, tfragment).addToBackStack("TROUBLESHOOTING").commit();
        }

    }
}
