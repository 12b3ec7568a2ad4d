/*
 * Opens the device's mail app on a message to the support mailbox, with a preset Portuguese
 * subject, when the bound view is tapped. If launching fails, the exception goes to the ACRA error
 * reporter and the activity stays up.
 */
package com.alvalix.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.acra.ACRA;

class ForgotEmailClickListener implements View.OnClickListener {
    final ForgotActivity activity;
    ForgotEmailClickListener(ForgotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {


        // With ACTION_SENDTO and a mailto: URI, only apps that handle that scheme answer the
        // intent.
        Intent i = new Intent(Intent.ACTION_SENDTO);

        try// Abre um e-mail
        {

            i.setData(Uri.parse("mailto:suporte@acme.example"));
            i.putExtra(Intent.EXTRA_SUBJECT, "Oi, estou com uma dúvida. Pode me ajudar?");
            activity.startActivity(i);

        } catch (Exception e) {
            ACRA.getErrorReporter().handleException(e);
        }

    }

}
