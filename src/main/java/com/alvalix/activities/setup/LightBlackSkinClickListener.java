/*
 * Swatch listener for the light-black option; like the other skin listeners, it differs only in
 * the RGB value it stores in AppStatus and the Realm settings.
 */
package com.alvalix.activities.setup;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alvalix.AppStatus;
import com.alvalix.Connect;

import org.acra.ACRA;

class LightBlackSkinClickListener implements View.OnClickListener {
    final SensorSkinFragment skinFragment;
    final Button confirmButton;

    LightBlackSkinClickListener(SensorSkinFragment skinFragment, Button confirmButton) {
        this.skinFragment = skinFragment;
        this.confirmButton = confirmButton;
    }

    @Override
    public void onClick(View v) {
        try {
            // Confirm stays disabled until a swatch such as this one is tapped.
            confirmButton.setEnabled(true);
            // Packs to red 98, green 68, blue 34 and alpha 255.
            int lightBlackColor = Color.rgb(98, 68, 34);
            AppStatus.setSkinColor(lightBlackColor);
            skinFragment.saveSkinColor(lightBlackColor);
            Toast.makeText(Connect.getAppContext(), "Cor de pele selecionada", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ACRA.getErrorReporter().handleException(ex);
        }
    }
}
