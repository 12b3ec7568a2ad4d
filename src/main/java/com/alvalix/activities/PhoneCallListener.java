package com.alvalix.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.acra.ACRA;

class PhoneCallListener implements View.OnClickListener {
    final ForgotActivity activity;
    PhoneCallListener(ForgotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same support number as DialClickListener. ACTION_DIAL only fills in the dialer, so no
        // call permission is needed.
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:5550100"));
            activity.startActivity(intent);
        } catch (Exception e) {
            ACRA.getErrorReporter().handleException(e);
        }
    }
}
