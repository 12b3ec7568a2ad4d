/*
 * After any response to the bracelet status update, records the current time as AppStatus last
 * update. Failures are ignored.
 */
package com.alvalix.api;

import android.util.Log;

import com.alvalix.AppStatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class HeartbeatCallback implements Callback<Void> {
    @Override
    public void onResponse(final Call<Void> call, final Response<Void> response) {
        Log.d("heart", "updated status");
        // Converts milliseconds to whole seconds; for example, 1500 ms becomes 1.
        AppStatus.setLastUpdate(System.currentTimeMillis() / 1000);
    }

    @Override
    public void onFailure(final Call<Void> call, final Throwable t) {}
}
