package com.alvalix.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alvalix.AppStatus;
import com.alvalix.Connect;
import com.alvalix.ble.BleConnection;
import com.alvalix.data.MessageRecord;
import com.alvalix.data.ReminderRecord;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class RemindersScheduler {
  private static String tag = "RemindersHandler";
  private static List<PendingIntent> pendingIntents = new ArrayList<>();

  public static void scheduleReminders(Context context, List<ReminderRecord> reminders) {
    // ***
    // Using AlarmManager
    // ***
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    Calendar calendar = Calendar.getInstance();
    long timeNow = calendar.getTimeInMillis();
    for (ReminderRecord reminder : reminders) {
      if (!reminder.getActive())
        continue;
      String[] time = reminder.getTime().split(":");
      // Sets operation hour
      int reminderHour = Integer.parseInt(time[0]);
      // Sets operation minute
      int reminderMinute = Integer.parseInt(time[1]);
      // Current time
      calendar.setTimeInMillis(System.currentTimeMillis());
      int today_hour = calendar.get(Calendar.HOUR_OF_DAY);
      int today_minutes = calendar.get(Calendar.MINUTE);
      int today_day = calendar.get(Calendar.DAY_OF_WEEK);
      // Prepare reminder date using today's values as base
      calendar.set(Calendar.HOUR_OF_DAY, reminderHour);
      calendar.set(Calendar.MINUTE, reminderMinute);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);

      Log.i(tag, calendar.getTime().toString() + " - Mensagem:" + reminder.getMessage());

      // Set message to be sent
      Intent sender_intent = new Intent(context, RemindersSender.class);
      sender_intent.putExtra("reminder_message", reminder.getMessage());

      char[] repeat = reminder.getRepeating().toCharArray();
      for (int d = 0; d < 7; d++) {
        // "toCalendarDay" translates the reminder's day index
        // (0 = Monday ... 6 = Sunday) to a Java Calendar day
        int cday = toCalendarDay(d);
        if (repeat[d] == '1') {
          if (today_day == cday &&
                  today_hour == reminderHour &&
                  today_minutes == reminderMinute) {
            // Reminder time is now, so send it right away
            BleConnection.getBleDevice().sendText(reminder.getMessage());
          }
          calendar.set(Calendar.DAY_OF_WEEK, cday);
          long timeReminder = calendar.getTimeInMillis();
          // if reminder time has already passed, do not schedule for now this week
          if (timeReminder < timeNow)
            timeReminder += (1000 * 60 * 60 * 24 * 7);
          // Get different request codes for the reminders on each day
          // to allow more than one reminder at the same hour and minutes
          // on different days. We also prefix the code with "reminder_id"
          // just to make sure different reminders on the database do not
          // end up with the same request codes.
          PendingIntent alarmIntent = PendingIntent.getBroadcast(context, (reminder.getReminderId() + d).hashCode(), sender_intent, PendingIntent.FLAG_CANCEL_CURRENT);
          // Keep a list of the scheduled reminders
          pendingIntents.add(alarmIntent);
          // Schedule it! Use RTC_WAKEUP to make sure the message is sent even if screen is off
          alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, timeReminder, AlarmManager.INTERVAL_DAY * 7, alarmIntent);
        }
      }
    }
  } // End scheduleReminders

  public static void scheduleSavedReminders(Context context) {
    // ***
    // Fetches reminders saved on Realm, and add then to alarm manager
    // ***
    Realm realm = Connect.getRealm();
    RealmResults reminders = realm.where(MessageRecord.class).findAll();
    Log.d(tag, "Realm reminders size: " + reminders.size());
    AppStatus.setPendingReminders(reminders.size());
    if (realm.isInTransaction()) {
      return;
    }
    try {
      AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      realm.beginTransaction();
      Iterator iterator = reminders.iterator();
      int accDelay = 0;
      while (iterator.hasNext()) {
        MessageRecord rem = (MessageRecord) iterator.next();
        Log.d(tag, "Reminder " + accDelay);
        if (!rem.isPending()) {
          continue;
        }
        Intent sender_intent = new Intent(context, RemindersSender.class);
        sender_intent.putExtra("reminder_message", rem.getMessage());
        // Request code must be unique, so pick the hash of a random ID
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, UUID.randomUUID().toString().hashCode(), sender_intent, 0);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, accDelay * 2);
        calendar.add(Calendar.SECOND, 10);
        // Schedule it!
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
        rem.markScheduled();
        accDelay += 1;
      }
      realm.commitTransaction();
    } catch (Exception e) {
      realm.cancelTransaction();
    }
  }

  public static void cancelReminders(Context context) {
    // ***
    // Cancel current reminders with alarm manager
    // ***
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    for (PendingIntent intent : pendingIntents) {
      alarmManager.cancel(intent);
    }
    pendingIntents = new ArrayList<>();
  }

  // Translate the reminder's day index (0 = Monday ... 6 = Sunday)
  // to a Java Calendar day of the week
  private static int toCalendarDay(int eday) {
    switch (eday) {
      case 0:
        return Calendar.MONDAY;
      case 1:
        return Calendar.TUESDAY;
      case 2:
        return Calendar.WEDNESDAY;
      case 3:
        return Calendar.THURSDAY;
      case 4:
        return Calendar.FRIDAY;
      case 5:
        return Calendar.SATURDAY;
      case 6:
        return Calendar.SUNDAY;
      default:
        return 0;
    }
  }

}
