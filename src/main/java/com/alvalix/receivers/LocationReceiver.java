/*
 * Starts the location service on every broadcast it gets, without looking at the intent's action
 * or extras.
 */
package com.alvalix.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alvalix.LocationService;

public class LocationReceiver extends BroadcastReceiver
{
  private String tag = "LocationReceiver";

  @Override
  public void onReceive (Context context, Intent intent)
  {
    LocationService.start(context);
  }
}
