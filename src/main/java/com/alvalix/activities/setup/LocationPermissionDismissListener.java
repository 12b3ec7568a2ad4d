/*
 * When the location explanation dialog closes, by OK or any other way, this asks the system for
 * coarse location through the search fragment.
 */
package com.alvalix.activities.setup;

import android.Manifest;
import android.content.DialogInterface;

class LocationPermissionDismissListener implements DialogInterface.OnDismissListener {
    final SearchFragment searchFragment;

    LocationPermissionDismissListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Request code 1 is handed back to the fragment's permission-result callback.
        searchFragment.requestPermissions(
                new String[]
                        {
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        },
                1
        );
    }
}
