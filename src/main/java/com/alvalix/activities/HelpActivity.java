/*
 * Only inflates the activity_help layout; the activity adds no listeners, fields or other setup of
 * its own.
 */
package com.alvalix.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import lincare.com.connect_r.R;

public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
