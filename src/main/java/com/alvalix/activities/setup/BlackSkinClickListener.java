/*
 * Handles a tap on one skin swatch: it enables confirm, then records the chosen colour in
 * AppStatus and, through the fragment, in the stored device settings.
 */
package com.alvalix.activities.setup;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alvalix.AppStatus;
import com.alvalix.Connect;

import org.acra.ACRA;

class BlackSkinClickListener implements View.OnClickListener {
    final SensorSkinFragment skinFragment;
    final Button confirmButton;

    BlackSkinClickListener(SensorSkinFragment skinFragment, Button confirmButton) {
        this.skinFragment = skinFragment;
        this.confirmButton = confirmButton;
    }

    @Override
    public void onClick(View v) {
        try {
            // Confirm starts disabled in SensorSkinFragment, and choosing any colour is what
            // enables it.
            confirmButton.setEnabled(true);
            // Packed as an opaque int from red 66, green 40 and blue 11, with alpha 255.
            int blackColor = Color.rgb(66, 40, 11);
            AppStatus.setSkinColor(blackColor);
            skinFragment.saveSkinColor(blackColor);
            Toast.makeText(Connect.getAppContext(), "Cor de pele selecionada", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ACRA.getErrorReporter().handleException(ex);
        }
    }
}
