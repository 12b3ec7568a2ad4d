/*
 * Closes the owning ForgotActivity when the bound view is tapped. Any exception from finish() is
 * reported through ACRA instead of propagating.
 */
package com.alvalix.activities;

import android.view.View;

import org.acra.ACRA;

class ForgotFinishClickListener implements View.OnClickListener {
    final ForgotActivity activity;
    ForgotFinishClickListener(ForgotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        try {
            activity.finish();
        } catch (Exception e) {
            ACRA.getErrorReporter().handleException(e);
        }
    }
}
