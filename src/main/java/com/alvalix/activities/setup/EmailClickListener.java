/*
 * Opens a mail app on a message to support, with a preset subject, when the Help screen's email
 * button is tapped. ACTION_SENDTO with a mailto: URI lets only mail-handling apps answer. If no
 * app can, startActivity throws, and the exception is logged and reported to ACRA.
 */
package com.alvalix.activities.setup;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import org.acra.ACRA;

class EmailClickListener implements View.OnClickListener {

    final HelpFragment fragment;
    EmailClickListener(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try{
            Intent i = new Intent(Intent.ACTION_SENDTO);
            i.setData(Uri.parse("mailto:suporte@acme.example"));
            i.putExtra(Intent.EXTRA_SUBJECT, "Oi, estou com uma dúvida. Pode me ajudar?");
            fragment.startActivity(i);
        }
        catch (Exception e){
            Log.d("Exception", HelpFragment.TAG + "::onCreate");
            ACRA.getErrorReporter().handleException(e);
        }
    }
}
