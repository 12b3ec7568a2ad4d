/*
 * Closes the call-help screen by finishing the activity it was built with. Any exception from
 * finish() goes to ACRA's error reporter rather than being thrown.
 */
package com.alvalix.activities;

import android.view.View;

import org.acra.ACRA;

class CallHelpCloseListener implements View.OnClickListener {
    final CallHelpActivity activity;

    CallHelpCloseListener(CallHelpActivity activity) {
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
