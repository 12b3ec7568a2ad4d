/*
 * Retrofit callback for one sleep-stage upload: on a transport failure, or on any response code
 * other than 201 or 202, it hands the record to ApiClient.saveFailedRequest under the SLEEP_F1
 * key, and on success it does nothing more.
 */
package com.alvalix.api;

import android.util.Log;

import com.alvalix.data.SleepStage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Same rules as sleep sessions: 201 and 202 succeed. Stage records queue under "SLEEP_F1", kept
 * apart from "SLEEP".
 */
final class SleepStageUploadCallback implements Callback<String> {
    final SleepStage data;

    SleepStageUploadCallback(SleepStage data) {
        this.data = data;
    }

    @Override
    public void onFailure(final Call<String> call, final Throwable t) {
        Log.d("SendSleep", "ERRO ao enviar dados de sono");
        ApiClient.saveFailedRequest("SLEEP_F1", data);
    }

    @Override
    public void onResponse(final Call<String> call, final Response<String> response) {
        // A 200 counts as a failure here, so only the two listed codes keep the record from being
        // saved again.
        if (response.code() != 201 && response.code() != 202) {
            Log.d("SendSleep", "error!!! Code: " + response.code() + response.body());
            ApiClient.saveFailedRequest("SLEEP_F1", data);
        }
    }
}
