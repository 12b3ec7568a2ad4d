/*
 * Holds the reminder list a converter fills from a reply; it has no setter.
 */
package com.alvalix.responses;

import com.alvalix.data.ReminderRecord;

import java.util.List;

public class RemindersResponse
{
  private List<ReminderRecord> reminders;

  public List<ReminderRecord> getReminders ()
  {
    return reminders;
  }
}
