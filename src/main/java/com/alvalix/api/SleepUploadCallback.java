/*
 * Handles the reply to a sleep session upload. Transport failures and any code other than 201 or
 * 202 hand the session to ApiClient.saveFailedRequest under the SLEEP key.
 */
package com.alvalix.api;

import android.util.Log;

import com.alvalix.data.SleepSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class SleepUploadCallback implements Callback<String> {
    final SleepSession data;

    SleepUploadCallback(SleepSession data) {
        this.data = data;
    }

    @Override
    public void onFailure(final Call<String> call, final Throwable t) {
        ApiClient.saveFailedRequest("SLEEP", data);
    }

    @Override
    public void onResponse(final Call<String> call, final Response<String> response) {
        // 202 counts as success along with 201. For example, a 500 is logged together with its
        // body and the session is saved.
        if (response.code() != 201 && response.code() != 202) {
            Log.d("SendSleep", "error!!!" + response.code() + response.body());
            ApiClient.saveFailedRequest("SLEEP", data);
        }
    }
}
