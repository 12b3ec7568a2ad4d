/*
 * Reports how a help request ended through the bracelet. Every outcome sends one localized text to
 * the BleDevice via sendText: the no-internet, success or error-response string.
 */
package com.alvalix.api;

import com.alvalix.AppStatus;
import com.alvalix.ble.BleDevice;

import lincare.com.connect_r.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class HelpButtonCallback implements Callback<Void> {
    final BleDevice listener;

    HelpButtonCallback(BleDevice listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(final Call<Void> call, final Throwable t) {
        listener.sendText(AppStatus.getContext().getString(R.string.HELP_BUTTON_NO_INTERNET));
        t.printStackTrace();
    }

    @Override
    public void onResponse(final Call<Void> call, final Response<Void> response) {
        // Both 200 and 201 count as success. For example, a 404 sends the error-response text.
        if (response.code() == 201 || response.code() == 200) {
            listener.sendText(AppStatus.getContext().getString(R.string.HELP_BUTTON_OK));
        } else {
            listener.sendText(AppStatus.getContext().getString(R.string.HELP_BUTTON_ERROR_RESPONSE));
        }
    }
}
