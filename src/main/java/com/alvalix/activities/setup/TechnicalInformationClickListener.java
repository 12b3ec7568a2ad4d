/*
 * When the skin colour button on the technical information screen is tapped, opens
 * SensorSkinFragment through the host's back-stack navigation, passing both screens' tags.
 * Exceptions are reported to ACRA instead of crashing.
 */
package com.alvalix.activities.setup;

import android.view.View;

import org.acra.ACRA;

class TechnicalInformationClickListener implements View.OnClickListener {
    final TechnicalInformationFragment fragment;
    TechnicalInformationClickListener(TechnicalInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            TechnicalInformationFragment.stateManager.showFragmentWithBackStack(SensorSkinFragment.class, SensorSkinFragment.TAG,TechnicalInformationFragment.TAG);
        } catch(Exception e) {
            ACRA.getErrorReporter().handleException(e);
        }
    }
}
