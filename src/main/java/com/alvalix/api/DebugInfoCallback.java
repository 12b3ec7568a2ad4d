/*
 * Logs the outcome of a debug-information request: the exception on failure, or the status code
 * and message on a response. No state is changed.
 */
package com.alvalix.api;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class DebugInfoCallback implements Callback<Void> {
    @Override
    public void onFailure(final Call<Void> call, final Throwable t) {
        Log.d(ApiClient.logTag, t.toString());
    }

    @Override
    public void onResponse(final Call<Void> call, final Response<Void> response) {
        // Exceptions thrown while logging are caught here, so they do not propagate out of the
        // callback.
        try {
            Log.d("Send Debug Infos ", Integer.toString(response.code()));
            Log.d("Send Debug Infos ", response.message());
        } catch (Exception e) {
            Log.e(ApiClient.logTag, e.toString());
        }
    }
}
