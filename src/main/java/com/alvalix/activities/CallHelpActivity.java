/*
 * Builds the call-help screen and wires its views to listeners. Tapping the circle image or the
 * help button sends a help request and puts the texts into a confirmation state, and the cancel
 * button closes the screen. The text views are passed in so the listeners can change them in
 * place.
 */
package com.alvalix.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import lincare.com.connect_r.R;

public class CallHelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_help);

        ImageView image = (ImageView) findViewById(R.id.circle);
        ImageView helpButton = (ImageView) findViewById(R.id.helpLincareButton);
        Button cancelButton = (Button) findViewById(R.id.buttonCancel);
        TextView helpText = (TextView) findViewById(R.id.txtHelp);

        TextView helpSubText = (TextView) findViewById(R.id.txtHelpSecond);

        // Both images get listeners holding the same three views, so either tap leaves the screen
        // in the same state.
        image.setOnClickListener(new CallHelpClickListener(this, helpText, helpSubText, cancelButton));
        helpButton.setOnClickListener(new CallHelpButtonListener(this, helpText, helpSubText, cancelButton));
        cancelButton.setOnClickListener(new CallHelpCloseListener(this));
    }
}
