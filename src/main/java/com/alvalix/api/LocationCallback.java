/*
 * Logs the result of a location upload: the HTTP status code on any response, or a failure message
 * otherwise. No state changes.
 */
package com.alvalix.api;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class LocationCallback implements Callback<String> {
    @Override
    public void onFailure(final Call<String> call, final Throwable t) {
        Log.d("SendLocation", "Failure!");
    }

    @Override
    public void onResponse(final Call<String> call, final Response<String> response) {
        Log.d("SendLocation", Integer.toString(response.code()));
    }
}
