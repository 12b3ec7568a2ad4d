/*
 * Click handler on the help screen that opens a chat link with the support number through an
 * ACTION_VIEW intent; an exception from startActivity, for instance when no app handles the link,
 * is logged and passed to ACRA instead of leaving the click.
 */
package com.alvalix.activities.setup;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import org.acra.ACRA;

class WhatsAppClickListener implements View.OnClickListener {

    final HelpFragment fragment;
    WhatsAppClickListener(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try{
            // Opens a WhatsApp chat with the support number that DialClickListener dials.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/5550100"));
            fragment.startActivity(intent);
        }
        catch (Exception e){
            Log.d("Exception", HelpFragment.TAG + "::onCreate");
            ACRA.getErrorReporter().handleException(e);
        }
    }
}
