/*
 * Logs the result of the low-battery notice: the status code on a response, or a failure message.
 * Nothing is retried or stored.
 */
package com.alvalix.api;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class LowBatteryCallback implements Callback<Void> {
    @Override
    public void onFailure(final Call<Void> call, final Throwable t) {
        Log.d("sendLowBattery", "Failure!");
    }

    @Override
    public void onResponse(final Call<Void> call, final Response<Void> response) {
        Log.d("sendLowBattery", Integer.toString(response.code()));
    }
}
