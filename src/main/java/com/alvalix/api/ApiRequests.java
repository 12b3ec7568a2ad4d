/*
 * Static helpers that build a request on the services inherited from ApiClient and enqueue it with
 * the matching callback. Each call returns at once, and the callback handles the result
 * asynchronously.
 */
package com.alvalix.api;

import com.google.gson.JsonObject;

import com.alvalix.AppStatus;
import com.alvalix.activities.setup.LoginFragment;
import com.alvalix.data.BluetoothStatus;

import retrofit2.Call;

public abstract class ApiRequests extends ApiClient {
    /** Gets a user from the server */
    public static void fetchPartnerByPinCode(final int pinCode, final LoginFragment listener) {
        Call<JsonObject> api = moriaService().getPartnerUserByPinCode(pinCode);
        api.enqueue(new PartnerPinCallback(listener, pinCode));
    }

    public static void sendLowBattery()
    {
        // Both user-based requests need AppStatus.getUser to return a profile, so they can only be
        // used once a profile is stored or parsed.
        String user = AppStatus.getUser().getUserId();

        stormwindService()
                .sendLowBattery(user)
                .enqueue(new LowBatteryCallback());
    }

    public static void sendBraceletStatus()
    {
        BluetoothStatus status = AppStatus.getBraceletData();

        stormwindService()
                .updateBraceletStatus(AppStatus.getUser().getUserId(), status)
                .enqueue(new HeartbeatCallback());
    }
}
