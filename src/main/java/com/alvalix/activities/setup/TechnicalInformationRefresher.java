/*
 * Once-a-second loop for TechnicalInformationFragment. It updates the info only while the fragment
 * is attached, then reposts itself until onPause clears the handler.
 */
package com.alvalix.activities.setup;

class TechnicalInformationRefresher implements Runnable {
    final TechnicalInformationFragment fragment;
    TechnicalInformationRefresher(TechnicalInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if(fragment.isAdded()) {
            fragment.updateInfo();
        }

        TechnicalInformationFragment.handler.postDelayed(this,1000);
    }
}
