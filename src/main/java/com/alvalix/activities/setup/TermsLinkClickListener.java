/*
 * Click handler that opens the terms-of-use web page through an ACTION_VIEW intent started from
 * the fragment; any exception from starting it, such as no app able to handle the link, is logged
 * and reported to ACRA instead of leaving the click.
 */
package com.alvalix.activities.setup;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import org.acra.ACRA;

class TermsLinkClickListener implements View.OnClickListener {

    final TermsOfUseFragment fragment;
    TermsLinkClickListener(TermsOfUseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try{
            // Opens the terms of use page in the browser.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://acme.example/termos-de-uso"));
            fragment.startActivity(intent);
        }
        catch (Exception e){
            Log.d("Exception", TermsOfUseFragment.TAG + "::onCreate");
            ACRA.getErrorReporter().handleException(e);
        }
    }
}
