/*
 * Runs a foreground service that polls a Bluetooth bracelet. onStartCommand sets up the
 * notification channel, Realm, a Bluetooth state receiver and the foreground notification, then
 * hands the intent to onHandleIntent on the worker thread. That method uploads activity data,
 * schedules periodic bracelet jobs on one executor thread, then loops every 30 seconds until the
 * static running flag is cleared, reconnecting or requesting data. Each job holds this service;
 * SleepDataTask uses it to call scheduleDelayedTasks.
 */
package com.alvalix.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.alvalix.AppStatus;
import com.alvalix.api.ApiClient;
import com.alvalix.activities.MainActivity;
import com.alvalix.ble.BLEReconnect;
import com.alvalix.ble.BleConnection;
import com.alvalix.ble.BleGattCallback;

import io.realm.Realm;

import java.util.Calendar;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import lincare.com.connect_r.R;

public class DataRequestService
  extends IntentService
{
  static final String TAG = "DataRequestService";
  private static ScheduledExecutorService executor;
  private static int delay = 1000;
  /**
   * Static, so it outlives any one service instance; stopRunning clears it, and the loop sees that
   * only after its current 30-second wait.
   */
  private static boolean running;
  private final BroadcastReceiver bleReceiver = new BLEReconnect();
  Handler handler = new Handler(Looper.getMainLooper());

  public DataRequestService ()
  {
    super("DataRequestService");
  }

  /**
   * False from 23:51 through 00:06 inclusive; for example, 23:50 and 00:07 give true, while 23:51
   * and 00:06 give false.
   */
  public static boolean isActiveHours ()
  {
    Calendar now = Calendar.getInstance();
    int hour = now.get(Calendar.HOUR_OF_DAY);
    int minute = now.get(Calendar.MINUTE);
    // If it's late night, do nothing.
    if (hour == 23 && minute > 50)
      return false;
    else if (hour == 0 && minute <= 6)
      return false;
    else
      return true;
  }

  public static boolean isRunning ()
  {
    return running;
  }

  public static void stopRunning ()
  {
    running = false;
  }

  /**
   * Posted to the main looper, so the three commands run on the main thread 2, 3 and 4 seconds
   * after the call, one second apart.
   */
  final void scheduleDelayedTasks ()
  {
    handler.postDelayed(new InitialReadTask(this), 2000);
    handler.postDelayed(new SecondReadTask(this), 3000);
    handler.postDelayed(new ThirdReadTask(this), 4000);
  }

  private void scheduleTasks ()
  {
    // Give bluetooth some time responding
    synchronized (this)
    {
      try
      {
        // delay is 1000, so this waits 2000 ms before the first jobs run.
        wait(delay * 2);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    // A new executor each start, as the last start's one was shut down when it stopped
    executor = Executors.newScheduledThreadPool(1);
    // Save activity summary
    executor.scheduleAtFixedRate(new SaveActivityTask(this), 0, AppStatus.longInterval, TimeUnit.SECONDS);

    // All jobs share the one executor thread, so a slow job delays the others; if a job throws,
    // the executor drops its later runs.
    executor.scheduleAtFixedRate(new PowerRequestTask(this), 0, 2, TimeUnit.MINUTES);


    executor.scheduleAtFixedRate(new HeartbeatReadTask(this), 10, 300, TimeUnit.SECONDS);
    executor.scheduleAtFixedRate(new WearingStateTask(this), 10, 345, TimeUnit.SECONDS);

    executor.scheduleAtFixedRate(new BloodPressureTask(this), 10, 180, TimeUnit.SECONDS);
    executor.scheduleAtFixedRate(new BloodPressureCollectTask(this), 10, 225, TimeUnit.SECONDS);

    // Try to send sleep data every 2min
    executor.scheduleAtFixedRate(new SleepDataTask(this), 0, 2, TimeUnit.MINUTES);
  } // End scheduleTasks()

  public void createNotificationChannel ()
  {
    // Create the NotificationChannel, but only on API 26+
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
    {
      int importance = NotificationManager.IMPORTANCE_DEFAULT;
      // This id must match the one given to the NotificationCompat.Builder in onStartCommand, so
      // that the foreground notification has a channel on API 26 and later.
      NotificationChannel channel = new NotificationChannel("com.mypackage.service", "App Service", importance);
      // Register the channel with the system
      NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      notificationManager.createNotificationChannel(channel);
    }
  }


  @Override
  public IBinder onBind (Intent intent)
  {
    return null;
  }

  @Override
  public void onDestroy ()
  {
    unregisterReceiver(bleReceiver);
    super.onDestroy();
  }

  @Override
  protected void onHandleIntent (Intent intent)
  {
    // A start while the static flag is still set returns here without polling.
    if (running)
    {
      Log.d(TAG, "DataRequestService já está executando!");
      return;
    }
    running = true;
    Log.d(TAG, "DataRequestService iniciado");

    // Searches only when not connected and a MAC address has been saved.
    if ((!BleConnection.isConnected(this)) && (!AppStatus.getMacAddress().equalsIgnoreCase("")))
    {
      BleConnection.searchForDevice();
    }
    ApiClient.sendActivityData();
    scheduleTasks();
    // Loop while the service is running
    try
    {
      while (running)
      {
        // Give Bluetooth some time to respond
        synchronized (this)
        {
          try
          {
            // Waits 30 000 ms between checks; each continue below goes straight back to this wait.
            wait(delay * 30);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
        }
        if ((!BleConnection.isConnected(this)) && (!AppStatus.getMacAddress().equalsIgnoreCase("")))
        {
          BleConnection.searchForDevice();
          continue;
        }
        // Until the bracelet's notifications are enabled, data requests are skipped and the
        // bracelet's Bluetooth state is recorded as off.
        if (!BleGattCallback.isNotificationsEnabled())
        {
          AppStatus.getBraceletData().setBluetooth(false);
          Log.d("DataRequestService", "Descriptor not set!");
          continue;
        }
        // Data is requested only outside the late-night window and while connected.
        if (isActiveHours() && BleConnection.isConnected(this))
        {
          BleConnection.getBleDevice().requestData();
        }
      }
    }
    catch (Exception e)
    {
      // Cleared so that the next start of the service polls again
      running = false;
      Log.d("Exception ", e.getMessage());
    }
    // The periodic tasks end with the loop; the next start schedules them again
    executor.shutdown();
  }

  @Override
  public int onStartCommand (Intent intent, int flags, int startId)
  {
    createNotificationChannel();
    // Realm must be initialized before any Realm use in this process.
    Realm.init(this);

    IntentFilter mFilterReceiver = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
    // Relays Bluetooth adapter state changes to BLEReconnect while the service lives; onDestroy
    // unregisters it.
    this.registerReceiver(bleReceiver, mFilterReceiver);

    Intent notificationIntent = new Intent(this, MainActivity.class);
    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    PendingIntent pendingIntent =
      PendingIntent.getActivity(this, 0, notificationIntent,
        0);
    NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "com.mypackage.service");
    builder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
      R.mipmap.ic_launcher));
    builder.setSmallIcon(R.drawable.ic_status);
    builder.setContentTitle(getString(R.string.app_name));
    builder.setContentText("Bem estar");
    builder.setContentIntent(pendingIntent);
    Notification notification = builder.build();
    // Fixed id 4139; calling startForeground again with it updates the same notification.
    startForeground(4139, notification);
    // IntentService's own handling queues the intent for onHandleIntent on its worker thread.
    super.onStartCommand(intent, flags, startId);
    // If the system kills the service, it restarts it and redelivers the last intent.
    return START_REDELIVER_INTENT;
  }
}
