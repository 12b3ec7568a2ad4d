/*
 * Handles taps on the help button: sends one help request and then, if the send call returns
 * without throwing, rewrites both texts and relabels the cancel button.
 */
package com.alvalix.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvalix.api.HelpButtonSender;

import org.acra.ACRA;

class CallHelpButtonListener implements  View.OnClickListener {
    final CallHelpActivity activity;
    final TextView helpText;
    final TextView helpSubText;
    final Button cancelButton;

    CallHelpButtonListener(CallHelpActivity activity, TextView helpText, TextView helpSubText, Button cancelButton) {
        this.activity = activity;
        this.helpText = helpText;
        this.helpSubText = helpSubText;
        this.cancelButton = cancelButton;
    }

    @Override
    public void onClick(View v) {
        // The texts change only after sendHelpRequest() returns. An exception skips them, leaving
        // the screen as it was, and goes to ACRA instead of reaching the click dispatcher.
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
