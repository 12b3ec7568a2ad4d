/*
 * Receives a reminder alarm and sends its text to the bracelet when connected. Otherwise it saves
 * the text in Realm as a MessageRecord, adds one to the pending count, vibrates and shows a toast.
 * RemindersScheduler.scheduleSavedReminders later schedules pending records again.
 */
package com.alvalix.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.alvalix.AppStatus;
import com.alvalix.Connect;
import com.alvalix.ble.BleConnection;
import com.alvalix.data.MessageRecord;

import io.realm.Realm;

public class RemindersSender
        extends BroadcastReceiver {
  private String tag = "RemindersSender";

  @Override
  public void onReceive (Context context, Intent intent) {
    Bundle extras = intent.getExtras();
    // This is the same key that RemindersScheduler stores the text under.
    String message = extras.getString("reminder_message");
    Log.d(tag, "Message: " + message);
    if (BleConnection.isConnected(context)) {
      BleConnection.getBleDevice().sendText(message);
      Log.i("SCHEDULER", "Mensagem enviada: " + message);

    } else {
      Realm realm = Connect.getRealm();
      realm.beginTransaction();
      Log.d("SaveOffline", "Saving activity data into Realm");
      try {
        MessageRecord messageRecord = realm.createObject(MessageRecord.class);
        // Seconds since the epoch; for example, 12345678 ms becomes 12345.
        long curTime = System.currentTimeMillis() / 1000L;
        messageRecord.setMessage(message);
        messageRecord.setCurrentTime(curTime);
        realm.commitTransaction();
        int pending = AppStatus.getPendingReminders();
        // Runs only after the commit succeeds; a failure cancels the transaction and leaves the
        // count unchanged.
        AppStatus.setPendingReminders(pending + 1);
      } catch (Exception ex) {
        realm.cancelTransaction();
      }

      Log.i("SCHEDULER", "Mensagem salva no Realm: " + message);
      Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
      // Starts at once, vibrates for one second, pauses for one second, vibrates for one second
      // again, then pauses; -1 means no repeat.
      v.vibrate(new long[]{0, 1000, 1000, 1000, 1000}, -1);
      Toast.makeText(context, "Atenção: lembrete \"" + message + "\" não pode ser entregue.", Toast.LENGTH_LONG).show();
    }
  }
}
