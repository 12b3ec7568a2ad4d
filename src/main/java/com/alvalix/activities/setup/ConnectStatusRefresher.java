/*
 * Refresh loop for ConnectStatusFragment. It updates the status only while the fragment is
 * attached, then always reposts itself one second later, so only clearing the shared handler ends
 * it.
 */
package com.alvalix.activities.setup;

import android.util.Log;

class ConnectStatusRefresher implements Runnable{
    final ConnectStatusFragment fragment;
    ConnectStatusRefresher(ConnectStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if(fragment.isAdded()) {
            Log.d(ConnectStatusFragment.TAG,"is add");
            fragment.updateStatus();
        }
        else Log.d(ConnectStatusFragment.TAG,"not added yet");

        ConnectStatusFragment.handler.postDelayed(this,1000);

    }
}
