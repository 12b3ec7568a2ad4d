/*
 * Handles the yellow skin swatch the same way as the other colour listeners, differing only in the
 * RGB triple written to AppStatus and the stored settings.
 */
package com.alvalix.activities.setup;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alvalix.AppStatus;
import com.alvalix.Connect;

import org.acra.ACRA;

class YellowSkinClickListener implements View.OnClickListener {
    final SensorSkinFragment skinFragment;
    final Button confirmButton;

    YellowSkinClickListener(SensorSkinFragment skinFragment, Button confirmButton) {
        this.skinFragment = skinFragment;
        this.confirmButton = confirmButton;
    }

    @Override
    public void onClick(View v) {
        try {
            // Enabled first, so it stays on even if a later step throws.
            confirmButton.setEnabled(true);
            // Opaque int built from red 247, green 216 and blue 148.
            int yellowColor = Color.rgb(247, 216, 148);
            AppStatus.setSkinColor(yellowColor);
            skinFragment.saveSkinColor(yellowColor);
            Toast.makeText(Connect.getAppContext(), "Cor de pele selecionada", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ACRA.getErrorReporter().handleException(ex);
        }
    }
}
