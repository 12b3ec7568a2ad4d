/*
 * Declares Retrofit calls that look a user up by an integer pincode and upload bracelet readings.
 * The v1 upload calls address data by pincode, send fixed auth headers and expect a String reply.
 * The v2 yoloop calls address data by user id and post JSON without those headers. Each method
 * only builds a Call; nothing goes out until the caller executes or enqueues it.
 */
package com.alvalix.endpoints;

import com.google.gson.JsonObject;

import com.alvalix.Connect;
import com.alvalix.data.ActivitySummary;
import com.alvalix.data.HeartRateRecord;
import com.alvalix.data.LocationRecord;
import com.alvalix.data.OximetryRecord;
import com.alvalix.data.SleepSession;
import com.alvalix.data.SleepStage;
import com.alvalix.responses.UserMoriaResponse;

import java.util.List;

import lincare.com.connect_r.R;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface MoriaInterface
{
  /**
   * These are read from string resources when the interface's fields are first used, so the
   * application context from Connect must already exist at that point.
   */
  static final String moriaUrl = Connect.getAppContext().getString(R.string.MORIA_URL);
  static final String ironforgeUrl = Connect.getAppContext().getString(R.string.IRONFORGE_URL);

  @GET("v1/user/signin/{pincode}")
  @Headers({"X-Auth-Key: YOUR_API_KEY",
    "X-Auth-Secret: YOUR_API_SECRET"})
  Call<UserMoriaResponse> getUserByPinCode(
    @Path("pincode") int pincode);



  /**
   * Unlike the v1 sign-in lookup, this call carries no auth headers and leaves the reply as an
   * untyped JSON object.
   */
  @GET("v2/partner/users/{pincode}")
  Call<JsonObject> getPartnerUserByPinCode(
    @Path("pincode") int pincode);


  /**
   * The int pincode is written into the path in decimal, so for 4021 the path becomes
   * v1/activity/4021/ followed by idPusleira.
   */
  @PUT("v1/activity/{pincode}/{idPusleira}")
  @Headers({"X-Auth-Key: YOUR_API_KEY",
    "X-Auth-Secret: YOUR_API_SECRET"})
  Call<String> sendActivityData(
    @Path("pincode") int pincode,
    @Path("idPusleira") String idPusleira,
    @Body ActivitySummary params);


  @PUT("v1/sleep/{pincode}")
  @Headers({"X-Auth-Key: YOUR_API_KEY",
    "X-Auth-Secret: YOUR_API_SECRET"})
  Call<String> sendSleepData(
    @Path("pincode") int pincode,
    @Body SleepSession params);

  @PUT("v1/sleep_f1/{pincode}")
  @Headers({"X-Auth-Key: YOUR_API_KEY",
    "X-Auth-Secret: YOUR_API_SECRET"})
  Call<String> sendSleepDataF1(
    @Path("pincode") int pincode,
    @Body SleepStage params);


  @PUT("v1/oximetry/{pincode}")
  @Headers({"X-Auth-Key: YOUR_API_KEY",
    "X-Auth-Secret: YOUR_API_SECRET"})
  Call<String> sendOximetryData(
    @Path("pincode") int pincode,
    @Body OximetryRecord params);

  @PUT("v1/blood_pressure/{pincode}")
  @Headers({"X-Auth-Key: YOUR_API_KEY",
    "X-Auth-Secret: YOUR_API_SECRET"})
  Call<String> sendBloodPressureData(
    @Path("pincode") int pincode,
    @Body HeartRateRecord params);

  @PUT("v1/location/{pincode}")
  @Headers({"X-Auth-Key: YOUR_API_KEY",
    "X-Auth-Secret: YOUR_API_SECRET"})
  Call<String> sendLocationData(
    @Path("pincode") int pincode,
    @Body LocationRecord params);

  ///////////////////////////////////////////
  //  Iron-Forge
  ///////////////////////////////////////////
  @POST("v2/yoloop/user/device/activity/{user_id}")
  Call<String> sendActivityDataIronforge (
          @Path("user_id") String user_id,
          @Body List activityData);

  /**
   * The JsonObject body is sent as the caller built it, without mapping through a data class.
   */
  @POST("v2/yoloop/user/device/sleep/{user_id}")
  Call<String> sendSleepDataIronforge (
          @Path("user_id") String user_id,
          @Body JsonObject sleepData);

  @POST("v2/yoloop/user/device/blood/{user_id}")
  Call<String> sendBloodDataIronforge (
          @Path("user_id") String user_id,
          @Body JsonObject bloodData);

}
