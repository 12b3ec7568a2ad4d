/*
 * Marks the terms as accepted after any server response, whatever its code. The value is persisted
 * through AppStatus.setTermsAccepted before TermsOfUseFragment is notified. A failure is only
 * logged.
 */
package com.alvalix.api;

import android.util.Log;

import com.alvalix.AppStatus;
import com.alvalix.activities.setup.TermsOfUseFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class TermsCallback implements Callback<Void> {
    @Override
    public void onFailure(final Call<Void> call, final Throwable t) {
        Log.d("", "Failure!");
    }

    @Override
    public void onResponse(final Call<Void> call, final Response<Void> response) {
        AppStatus.setTermsAccepted(true);
        TermsOfUseFragment.acceptTerms();
    }
}
