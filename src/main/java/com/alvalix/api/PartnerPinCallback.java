/*
 * Completes the PIN login started by ApiRequests.fetchPartnerByPinCode and passes the entered
 * pinCode back to LoginFragment with every outcome. A 200 response is parsed into AppStatus, and
 * the resulting cached profile is handed to onLoginSuccess. Any other code reports error 1.
 */
package com.alvalix.api;

import android.util.Log;

import com.google.gson.JsonObject;

import com.alvalix.AppStatus;
import com.alvalix.activities.setup.LoginFragment;
import com.alvalix.data.UserProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class PartnerPinCallback implements Callback<JsonObject> {
    final LoginFragment listener;
    final int pinCode;

    PartnerPinCallback(LoginFragment listener, int pinCode) {
        this.listener = listener;
        this.pinCode = pinCode;
    }

    @Override
    public void onFailure(final Call<JsonObject> call, final Throwable t) {
        // Error 2 covers transport failures. It also covers exceptions while handling a 200
        // response, such as a missing partner_id thrown out of parseUser.
        listener.showLoginError(2, pinCode);
    }

    @Override
    public void onResponse(final Call<JsonObject> call, final Response<JsonObject> response) {
        try {
            if (response.code() == 200) {
                Log.d("response", "Partner user received");
                AppStatus.parseUser(response.body());
                UserProfile data = AppStatus.getUser();
                listener.onLoginSuccess(data, pinCode);
            } else {
                listener.showLoginError(1, pinCode);
            }
        } catch (Exception e) {
            listener.showLoginError(2, pinCode);
        }
    }
}
