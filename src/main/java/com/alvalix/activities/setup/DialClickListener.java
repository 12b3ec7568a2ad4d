/*
 * Opens the phone dialer with the support number filled in when the Help screen's call button is
 * tapped. ACTION_DIAL only prefills the number, so no call permission is needed and the user still
 * places the call. Failures are logged and sent to ACRA.
 */
package com.alvalix.activities.setup;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import org.acra.ACRA;

class DialClickListener implements View.OnClickListener {

    final HelpFragment fragment;
    DialClickListener(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try{
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:5550100"));
            fragment.startActivity(intent);
        }
        catch (Exception e){
            Log.d("Exception", HelpFragment.TAG + "::onCreate");
            ACRA.getErrorReporter().handleException(e);
        }
    }
}
