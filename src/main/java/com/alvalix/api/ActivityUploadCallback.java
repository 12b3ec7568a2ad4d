/*
 * Retrofit callback for uploading one activity summary. It records the summary's time in
 * AppStatus, as the sync time on a transport failure or as the timestamp on any response,
 * including rejected ones.
 */
package com.alvalix.api;

import com.alvalix.AppStatus;
import com.alvalix.data.ActivitySummary;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Summaries that fail or get a code other than 200 are stored with LocalActivityStore.
 */
final class ActivityUploadCallback implements Callback<String> {
    /**
     * The summary being uploaded, kept so it can be stored again if the upload fails.
     */
    final ActivitySummary data;

    ActivityUploadCallback(ActivitySummary data) {
        this.data = data;
    }

    @Override
    public void onFailure(final Call<String> call, final Throwable t) {
        AppStatus.setSyncTime(data.getCurrentTime());
        LocalActivityStore.saveActivity(data);
    }

    @Override
    public void onResponse(final Call<String> call, final Response<String> response) {
        AppStatus.setTimestamp(data.getCurrentTime());
        if (response.code() != 200) {
            LocalActivityStore.saveActivity(data);
        }
    }
}
