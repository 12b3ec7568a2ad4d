/*
 * Takes one accurate location fix and sends it to the server. start creates at most one
 * LocationService at a time. That instance registers itself for updates from the network and GPS
 * providers when permission and at least one provider are available. The first fix more accurate
 * than 30 m unregisters the listener and clears the instance, so a later start can run again. The
 * fix is then built by BleUtils.buildLocationRecord and sent with ApiClient.sendLocation.
 */
package com.alvalix;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.alvalix.api.ApiClient;
import com.alvalix.ble.BleUtils;

import org.acra.ACRA;

public class LocationService implements LocationListener {

    private static String TAG = "AcmeLocation";
    /**
     * Non-null while a listener is registered. start checks it to avoid a second registration.
     */
    private static LocationService instance = null;
    private static LocationManager locationManager;




    public static void start(Context context) {

        if(instance == null) {
            new LocationService(context);
        } else {
            Log.d(TAG, "AcmeLocation was already started!");

        }
    }

    /**
     * Sets instance before requesting updates and clears it if registration is refused, so a later
     * start can retry.
     */
    private LocationService(Context context) {
        instance = this;
        if (requestLocationUpdates(context)) {
            Log.d(TAG, "AcmeLocationService started!");
        } else {
            Log.d(TAG, "AcmeLocationService NOT started!");
            instance = null;
        }
    }
    /**
     * Returns true once at least one enabled provider is registered. Below Android M the runtime
     * permission check is skipped.
     */
    private boolean requestLocationUpdates(Context context) {

        // Neither fine nor coarse location permission is granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        try {

            locationManager=(LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if ( !networkEnabled && !gpsEnabled ) {
                // no network provider is enabled
                Log.d(TAG, "Network and GPS disabled!!! Connect can't collect location information.");
                return false;
            } else {
                if (networkEnabled) {

                    // A minimum time and distance of 0 request every update the provider produces.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
                }


                if (gpsEnabled) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);

                }

            }


        } catch (Exception e) {
            Log.d(TAG, "Error creating location service: " + e.getMessage());
            // A provider registered before the failure is released with the refused start.
            locationManager.removeUpdates(this);
            return false;
        }

            return true;
    }

    @Override
    public void onLocationChanged(Location location) {

        try {

            // getAccuracy is a radius in metres. For example, a 45 m fix is logged and ignored,
            // while a 12 m fix ends the search.
            if (location.getAccuracy() < 30) {

                Log.d(TAG, location.toString());
                Log.d(TAG, "stopping location service!");

                try {
                    // Unregisters before sending. An exception in either step is reported to ACRA
                    // instead of propagating into the LocationManager callback.
                    locationManager.removeUpdates(instance);
                    instance = null;

                    ApiClient.sendLocation(BleUtils.buildLocationRecord(location));


                } catch (Exception e) {
                    Log.d("Exception", TAG + "::locationManager.removeUpdates");
                    ACRA.getErrorReporter().handleException(e);
                }


            } else {
                Log.d(TAG, "Accuracy: "+location.getAccuracy()+". Getting a location more accurated.");
            }


        } catch (Exception e) {
            Log.d("Exception", TAG + "::onLocationChanged");
            ACRA.getErrorReporter().handleException(e);
        }
    }

    /**
     * Provider changes are only logged; the existing registration is left as it is.
     */
    @Override
    public void onProviderDisabled(String provider) {
        Log.d(TAG, "provider disabled!");
    }

    @Override
    public void onProviderEnabled(String provider) {

        Log.d(TAG, "provider enabled!");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d(TAG, "onStatusChanged!");
    }

}
