/*
 * Retrofit callback for the reminders request. Scheduling goes through RemindersScheduler with the
 * application context from Connect.
 */
package com.alvalix.api;

import android.util.Log;

import com.alvalix.Connect;
import com.alvalix.data.ReminderRecord;
import com.alvalix.responses.RemindersResponse;
import com.alvalix.services.RemindersScheduler;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Replaces the scheduled reminders with the returned list */
final class RemindersCallback implements Callback<RemindersResponse> {
    @Override
    public void onFailure(final Call<RemindersResponse> call, final Throwable t) {
        // On failure the stack trace is only printed, and the scheduled reminders stay unchanged.
        t.printStackTrace();
    }

    @Override
    public void onResponse(final Call<RemindersResponse> call,
                           final Response<RemindersResponse> response) {
        // The list is read before anything is cancelled. A null body, as on an error response,
        // therefore throws first; the exception is swallowed and existing reminders stay in place.
        try {
            Log.d(ApiClient.logTag, "Updating reminders list");
            List<ReminderRecord> reminders = response.body().getReminders();
            RemindersScheduler.cancelReminders(Connect.getAppContext());
            RemindersScheduler.scheduleReminders(Connect.getAppContext(), reminders);
        } catch (Exception e) {
        }
    }
}
