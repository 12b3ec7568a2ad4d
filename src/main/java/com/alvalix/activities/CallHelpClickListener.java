/*
 * Handles taps on the circle image with the same steps as the help-button listener: it sends a
 * help request, then updates the two texts and the cancel label.
 */
package com.alvalix.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvalix.api.HelpButtonSender;

import org.acra.ACRA;

class CallHelpClickListener implements  View.OnClickListener {
    final CallHelpActivity activity;
    final TextView helpText;
    final TextView helpSubText;
    final Button cancelButton;

    CallHelpClickListener(CallHelpActivity activity, TextView helpText, TextView helpSubText, Button cancelButton) {
        this.activity = activity;
        this.helpText = helpText;
        this.helpSubText = helpSubText;
        this.cancelButton = cancelButton;
    }

    @Override
    public void onClick(View v) {
        // Any exception from the send or the view updates goes to ACRA's error reporter. So a
        // failed request leaves the texts that were not yet updated unchanged, and the activity
        // does not crash.
        try        {
            HelpButtonSender.sendHelpRequest();

            helpText.setText("AJUDA SOLICITADA");
            helpSubText.setText("");
            cancelButton.setText("VOLTAR");
        } catch (Exception e) {
            ACRA.getErrorReporter().handleException(e);
        }
    }
}
