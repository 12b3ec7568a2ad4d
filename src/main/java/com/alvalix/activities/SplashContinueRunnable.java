/*
 * Task that, when run, calls continueToApp on the splash activity it was built with.
 */
package com.alvalix.activities;

class SplashContinueRunnable implements Runnable {
    final SplashScreenActivity activity;

    SplashContinueRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.continueToApp();
    }
}
