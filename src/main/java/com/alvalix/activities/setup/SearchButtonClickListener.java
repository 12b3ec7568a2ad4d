package com.alvalix.activities.setup;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {
    final SearchFragment searchFragment;

    SearchButtonClickListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onClick(View view) {
        // Scans started from this button always pass userScan true.
        searchFragment.startScan(true);
    }
}
