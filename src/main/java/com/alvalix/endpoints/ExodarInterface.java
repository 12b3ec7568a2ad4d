/*
 * Declares one Retrofit call that posts a help request for a user, with no body.
 */
package com.alvalix.endpoints;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ExodarInterface
{
  @POST("v0/users/{user_id}/help")
  Call<Void> helpButton(
    @Path("user_id") String user_id);

}
