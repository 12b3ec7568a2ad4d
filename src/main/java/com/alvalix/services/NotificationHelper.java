/*
 * Shows alerts that open MainActivity when tapped, but only while the app is in the background.
 * Lost-connection and low-battery alerts each use a fixed id, so a newer alert replaces the one on
 * screen with the same id.
 */
package com.alvalix.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.alvalix.Connect;
import com.alvalix.activities.MainActivity;

import lincare.com.connect_r.R;

public class NotificationHelper
{
  /**
   * Cleared after the first low-battery alert and set nowhere else in this class, so later
   * low-battery calls show nothing while the class stays loaded.
   */
  private static boolean showLowBattery = true;

  public static void showLostConnectionNotification (Context context)
  {
    showNotification(context, context.getString(R.string.LOST_CONNECTION), 4910);
  }

  public static void showLowBatteryNotification (Context context, int bat)
  {
    // Checked here as well as in showNotification, so a call made in the foreground leaves the
    // flag set and a later background call can still show the alert.
    if (showLowBattery && !Connect.isInForeground())
    {
      showNotification(context, context.getString(R.string.LOW_BATTERY, bat), 4920);
      showLowBattery = false;
    }
  }

  private static void showNotification (Context context, String message, int id)
  {
    if (Connect.isInForeground())
    {
      return;
    }
    // ***
    // Intent to launch app on click
    // ***
    Intent resultIntent = new Intent(context, MainActivity.class);
    TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
    // Adding MainActivity's declared parents puts them behind it, so Back from the tapped alert
    // leads through them.
    stackBuilder.addParentStack(MainActivity.class);
    stackBuilder.addNextIntent(resultIntent);
    // Request code 0 with FLAG_UPDATE_CURRENT makes both alert types share one PendingIntent,
    // updated on each call.
    PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    // ***
    // Show notification
    // ***
    Bitmap icon = BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher);
    // Build
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
    builder.setSmallIcon(R.drawable.ic_status);
    builder.setContentTitle(context.getString(R.string.app_name));
    builder.setAutoCancel(true);
    builder.setPriority(NotificationCompat.PRIORITY_MAX);
    builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
    builder.setContentIntent(resultPendingIntent);
    builder.setContentText(message);
    builder.setLargeIcon(icon);
    Notification notification = builder.build();
    // Notify
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    notificationManager.notify(id, notification);

  }
}
