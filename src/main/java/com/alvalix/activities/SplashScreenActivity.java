/*
 * Shows the splash layout and posts a SplashContinueRunnable on the main looper; continueToApp
 * starts MainActivity and then finishes this screen, so going back from the main screen does not
 * return here.
 */
package com.alvalix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import lincare.com.connect_r.R;

/**
 * Launcher screen: shows the splash layout for a moment, then continues to MainActivity.
 */
public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds; StartTest advances the looper two seconds, which is past it.
     */
    private static final long SPLASH_DELAY = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new Handler(Looper.getMainLooper()).postDelayed(new SplashContinueRunnable(this), SPLASH_DELAY);
    }

    final void continueToApp() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
