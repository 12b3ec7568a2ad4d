/*
 * Declares Retrofit calls, keyed by user or person id, for terms acceptance, bracelet Bluetooth
 * status, low-battery alerts, reminders, help requests, debug details and alert history. Calls
 * typed Call<Void> discard any reply body, so callers learn only the HTTP outcome.
 */
package com.alvalix.endpoints;

import com.alvalix.Connect;
import com.alvalix.data.BluetoothStatus;
import com.alvalix.data.DeviceInfo;
import com.alvalix.data.TermsAcceptance;
import com.alvalix.responses.RemindersResponse;

import lincare.com.connect_r.R;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface StormwindInterface {
  /**
   * Read from string resources on first use of these fields, which requires Connect's application
   * context to exist by then.
   */
  static final String stormwindUrlSsl = Connect.getAppContext().getString(R.string.STORMWIND_URL_SSL);
  static final String stormwindUrl = Connect.getAppContext().getString(R.string.STORMWIND_URL);

  @GET("v1/terms/{user_id}")
  Call<TermsAcceptance> getTerms(
          @Path("user_id") String user_id);

  @POST("v1/terms/{user_id}")
  Call<Void> saveTerms(
          @Path("user_id") String user_id,
          @Body TermsAcceptance params);

  @PUT("v1/users/{user_id}/bracelet/status")
  Call<Void> updateBraceletStatus(
          @Path("user_id") String user_id,
          @Body BluetoothStatus params);

  @POST("v1/users/{user_id}/low_battery")
  Call<Void> sendLowBattery(
          @Path("user_id") String user_id);

  /**
   * The origin=connect query is fixed in the path template, so every request carries it.
   */
  @GET("v1/users/{user_id}/reminders?origin=connect")
  Call<RemindersResponse> getReminders(
          @Path("user_id") String user_id);

  /**
   * With Object as the type, the converter decides the reply's shape, so callers must check it at
   * runtime.
   */
  @GET("v1/users/{user_id}/has_new_reminders")
  Call<Object> checkNewReminders(
          @Path("user_id") String user_id);

  @GET("v1/users/{user_id}/help")
  Call<Void> helpButton(
          @Path("user_id") String user_id);

  @PUT("v1/connect/persons/{person_id}/debug")
  Call<Void> sendDebugInfos (
          @Path("person_id") String person_id,
          @Body DeviceInfo device_info);

  @GET("v1/alerts/history/{user_id}")
  Call<Void> getAlerts(
          @Path("user_id") String user_id);

}
