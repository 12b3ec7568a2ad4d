/*
 * Handles the reply to an oximetry upload. A transport failure stores the record's time as the
 * AppStatus sync time, and any response stores it as the timestamp. Only 201 counts as success;
 * other codes are just logged and the record is not kept.
 */
package com.alvalix.api;

import android.util.Log;

import com.alvalix.AppStatus;
import com.alvalix.data.OximetryRecord;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class OximetryUploadCallback implements Callback<String> {
    final OximetryRecord data;

    OximetryUploadCallback(OximetryRecord data) {
        this.data = data;
    }

    @Override
    public void onFailure(final Call<String> call, final Throwable t) {
        AppStatus.setSyncTime(data.getCurrentTime());
    }

    @Override
    public void onResponse(final Call<String> call, final Response<String> response) {
        AppStatus.setTimestamp(data.getCurrentTime());
        if (response.code() != 201) {
            Log.d(ApiClient.logTag, "[ERROR] Sending oximetry data. Response code: " + response.code());
        }
    }
}
