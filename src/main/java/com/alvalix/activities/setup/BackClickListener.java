/*
 * Sends a click on the skin screen's confirm button to the host activity as a back press.
 */
package com.alvalix.activities.setup;

import android.view.View;

import org.acra.ACRA;

class BackClickListener implements View.OnClickListener {
    final SensorSkinFragment skinFragment;

    BackClickListener(SensorSkinFragment skinFragment) {
        this.skinFragment = skinFragment;
    }

    @Override
    public void onClick(View v) {
        try {
            skinFragment.getActivity().onBackPressed();
        } catch (Exception ex) {
            // Errors go to ACRA instead of escaping the click handler.
            ACRA.getErrorReporter().handleException(ex);
        }
    }
}
