/*
 * Listener for the white swatch: a tap enables confirm, saves the colour to AppStatus and to Realm
 * through the fragment, then confirms with a toast.
 */
package com.alvalix.activities.setup;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alvalix.AppStatus;
import com.alvalix.Connect;

import org.acra.ACRA;

class WhiteSkinClickListener implements View.OnClickListener {
    final SensorSkinFragment skinFragment;
    final Button confirmButton;

    WhiteSkinClickListener(SensorSkinFragment skinFragment, Button confirmButton) {
        this.skinFragment = skinFragment;
        this.confirmButton = confirmButton;
    }

    @Override
    public void onClick(View v) {
        try {
            confirmButton.setEnabled(true);
            // All three channels are 255 with full alpha, so the stored int equals Color.WHITE.
            int whiteColor = Color.rgb(255, 255, 255);
            AppStatus.setSkinColor(whiteColor);
            skinFragment.saveSkinColor(whiteColor);
            Toast.makeText(Connect.getAppContext(), "Cor de pele selecionada", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            // Reported to ACRA; any steps after the one that failed are skipped.
            ACRA.getErrorReporter().handleException(ex);
        }
    }
}
