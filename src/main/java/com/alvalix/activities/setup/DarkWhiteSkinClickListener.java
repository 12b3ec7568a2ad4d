/*
 * Applies the dark-white swatch choice: it enables confirm, sets the colour in AppStatus, persists
 * it through the fragment's Realm transaction and shows a toast.
 */
package com.alvalix.activities.setup;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alvalix.AppStatus;
import com.alvalix.Connect;

import org.acra.ACRA;

class DarkWhiteSkinClickListener implements View.OnClickListener {
    final SensorSkinFragment skinFragment;
    final Button confirmButton;

    DarkWhiteSkinClickListener(SensorSkinFragment skinFragment, Button confirmButton) {
        this.skinFragment = skinFragment;
        this.confirmButton = confirmButton;
    }

    @Override
    public void onClick(View v) {
        try {
            confirmButton.setEnabled(true);
            // Opaque colour int with red 255, green 231 and blue 204.
            int darkWhiteColor = Color.rgb(255, 231, 204);
            // This is set in memory before the Realm write, so AppStatus holds the value even if
            // that write is cancelled.
            AppStatus.setSkinColor(darkWhiteColor);
            skinFragment.saveSkinColor(darkWhiteColor);
            Toast.makeText(Connect.getAppContext(), "Cor de pele selecionada", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ACRA.getErrorReporter().handleException(ex);
        }
    }
}
