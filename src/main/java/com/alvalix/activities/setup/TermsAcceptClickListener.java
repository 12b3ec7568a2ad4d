/*
 * Handles the terms screen's accept button. With connectivity it asks ApiClient to record
 * acceptance; without it, it shows a toast asking the user to connect. Errors are logged and sent
 * to ACRA.
 */
package com.alvalix.activities.setup;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alvalix.AppStatus;
import com.alvalix.Connect;
import com.alvalix.api.ApiClient;

import org.acra.ACRA;

class TermsAcceptClickListener implements View.OnClickListener  {
    final TermsOfUseFragment fragment;
    TermsAcceptClickListener(TermsOfUseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            if(AppStatus.getInstance().checkConnectivity()) {
                ApiClient.acceptTerms();
            } else {
                // Uses the application context, so the toast does not depend on the fragment still
                // being attached.
                Toast.makeText(Connect.getAppContext(), "Por favor, conecte-se à Internet para aceitar os termos de uso.", Toast.LENGTH_SHORT).show();
            }
        } catch(Exception e) {
            Log.d("Exception", TermsOfUseFragment.TAG + "::onCreate");
            ACRA.getErrorReporter().handleException(e);
        }
    }
}
