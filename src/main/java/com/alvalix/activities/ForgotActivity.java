/*
 * Inflates the forget_id layout and attaches one listener to each of its four buttons:
 * SendWhatsAppListener, PhoneCallListener, ForgotEmailClickListener and ForgotFinishClickListener.
 * Each listener is constructed with this activity. Every button id must exist in that layout for
 * the setOnClickListener calls to succeed.
 */
package com.alvalix.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import lincare.com.connect_r.R;

public class ForgotActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_id);

        final Button buttonWhatsApp = (Button) findViewById(R.id.buttonSendWhatsApp);
        final Button buttonPhone = (Button) findViewById(R.id.buttonPhoneCall);
        final Button buttonEmail = (Button) findViewById(R.id.buttonSendEmail);
        final Button buttonClose = (Button) findViewById(R.id.buttonClose);

        buttonWhatsApp.setOnClickListener(new SendWhatsAppListener(this));
        buttonPhone.setOnClickListener(new PhoneCallListener(this));
        buttonEmail.setOnClickListener(new ForgotEmailClickListener(this));

        buttonClose.setOnClickListener(new ForgotFinishClickListener(this));
    }

}
