package com.alvalix.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.acra.ACRA;

class SendWhatsAppListener implements View.OnClickListener {
    final ForgotActivity activity;
    SendWhatsAppListener(ForgotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens a WhatsApp chat with the support number that the dial buttons use. If nothing can
        // open it, the exception goes to ACRA instead of crashing the click.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/5550100"));
            activity.startActivity(i);
        } catch (Exception e) {
            ACRA.getErrorReporter().handleException(e);
        }
    }
}
