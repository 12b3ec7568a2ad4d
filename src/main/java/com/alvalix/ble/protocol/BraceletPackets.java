/*
 * Builds the date-time and user-profile payloads that BloodPressureCommands sends, and decodes
 * activity, live-step and sleep frames for BraceletGattCallback. Device times are assembled into
 * "yyyy-MM-dd HH:mm" strings and parsed in UTC, so a wall-clock reading becomes epoch seconds as
 * if it were UTC. parseActivity adds each frame's steps to the SessionCounter singleton and
 * reports the running total, so it depends on requestData having reset the counter before history
 * starts. Parse failures are swallowed and leave the returned object only partly filled.
 */
package com.alvalix.ble.protocol;

import com.alvalix.AppStatus;
import com.alvalix.ble.BleUtils;
import com.alvalix.callbacks.UserProfile;
import com.alvalix.data.ActivitySummary;
import com.alvalix.data.SleepSession;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class BraceletPackets extends BleUtils {
  static byte[] buildDateTime(boolean addWeekDay) {
    Calendar calc = new GregorianCalendar();

    Integer year = calc.get(Calendar.YEAR);
    // MONTH is zero-based, so adding 1 gives 1 to 12.
    Integer month = calc.get(Calendar.MONTH) + 1;
    Integer day = calc.get(Calendar.DAY_OF_MONTH);
    Integer hour = calc.get(Calendar.HOUR_OF_DAY);
    Integer minute = calc.get(Calendar.MINUTE);
    Integer second = calc.get(Calendar.SECOND);
    Integer weekDay = calc.get(Calendar.DAY_OF_WEEK);

    // DAY_OF_WEEK runs from Sunday 1 to Saturday 7. This maps Monday to 0 and Sunday to 6, so
    // Wednesday (4) becomes 2.
    weekDay = weekDay == 1 ? 6 : weekDay - 2;

    // The first two bytes carry the year as split by shortToBytes.
    byte[] dateBytes = shortToBytes(year);

    byte[] data = new byte[]{
        dateBytes[0],
        dateBytes[1],
        month.byteValue(),
        day.byteValue(),
        hour.byteValue(),
        minute.byteValue(),
        second.byteValue()
    };

    // Without the weekday the payload is 7 bytes; syncDevice asks for that form.
    if (addWeekDay) {
      data = concatBytes(data, new byte[]{weekDay.byteValue()});
    }

    return data;
  }

  static ActivitySummary parseActivity(byte[] data, int battery) {
    ActivitySummary summary = new ActivitySummary();
    long time = System.currentTimeMillis() / 1000L;

    int heart = BleUtils.unsignedByte(data[14]);
    // Bytes 10 and 11 are this frame's steps, big-endian: 01 2c gives 300.
    int step = bytesToIntBigEndian(Arrays.copyOfRange(data, 10, 12));
    // The counter is shared, so the summary carries the total since the last reset, not this
    // frame's count.
    SessionCounter.getInstance().add(step);
    
    int actualStep = SessionCounter.getInstance().getCount();
    
    // Byte 5 counts days back. It is negated so that calc.add moves into the past, with 2 giving
    // two days earlier. Only hour and minute are replaced, and the format drops seconds.
    int day = unsignedByte(data[5]) * -1;
    int hour = unsignedByte(data[8]);
    int minute = unsignedByte(data[9]);
    Date date = new Date();
    Calendar calc = new GregorianCalendar();
    
    calc.set(Calendar.HOUR_OF_DAY, hour);
    calc.set(Calendar.MINUTE, minute);
    calc.add(Calendar.DATE, day);
    
    DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    df2.setTimeZone(TimeZone.getTimeZone("UTC"));
    
    Integer month = calc.get(Calendar.MONTH) + 1;
    // The fields are not zero-padded. SimpleDateFormat still parses them because the dashes, space
    // and colon separate the numbers.
    String dateHistorical = 
        "" + calc.get(Calendar.YEAR) + 
        "-" + month + 
        "-" + calc.get(Calendar.DATE) + 
        " " + calc.get(Calendar.HOUR_OF_DAY) + 
        ":" + calc.get(Calendar.MINUTE);    
    
    summary.setSteps(actualStep);
    summary.setHeartbeat(heart);
    summary.setBatteryLevel(battery);

    // Distance is strideLength times the total steps. Calories are caloriesPerMeter times that
    // distance, cast down to int.
    double distanceTemp = BleUtils.strideLength * actualStep;
    double energyTemp = BleUtils.caloriesPerMeter * distanceTemp;

    summary.setDistance(distanceTemp);
    summary.setCaloriesSpent((int) energyTemp);

    // If parsing fails, the user id and time stay unset.
    try {
      Date realDate = df2.parse(dateHistorical);
      long calInMillis = realDate.getTime();
      summary.setUserId(AppStatus.getUser().getUserId());
      summary.setCurrentTime(calInMillis / 1000L);
    } catch (Exception e) {

    }
    
    return summary;
  }

	static ActivitySummary parseHeartRate(byte[] data, int battery,
			int heartbeat) {
		ActivitySummary summary = new ActivitySummary();

		long time = System.currentTimeMillis() / 1000L;

		// Bytes 1 to 4 are the step count, big-endian, used as is and not added to SessionCounter:
		// 00 00 03 e8 gives 1000.
		int steps = (bytesToIntBigEndian(Arrays.copyOfRange(data, 1, 5)));
		summary.setSteps(steps);
		summary.setHeartbeat(heartbeat);
		summary.setBatteryLevel(battery);

		double distanceTemp = BleUtils.strideLength * steps;
		double energyTemp = BleUtils.caloriesPerMeter * distanceTemp;

		int pacePerKm = unsignedByte(data[6]);
		int pacePerMin = unsignedByte(data[7]);
		int distance = unsignedByte(data[8]);

		summary.setDistance(distanceTemp);
		summary.setCaloriesSpent((int) energyTemp);
		summary.setUserId(AppStatus.getUser().getUserId());
		// Stamped with the phone's clock, which is also recorded as the last connect time.
		summary.setCurrentTime(time);
		AppStatus.setLastConnectTime(time);
		
		return summary;
	}

  static SleepSession parseSleep(byte[] data) {
    SleepSession session = new SleepSession();
    Calendar calendar = new GregorianCalendar();
    // Both times take the current year, except a sleep start in a later month than the wake-up (a
    // session across New Year), which takes the year before.
    Integer year = calendar.get(Calendar.YEAR);

    // Bytes 1 to 4 give the sleep start and bytes 5 to 8 the wake-up, each as month, day, hour and
    // minute.
    int sleepMonth = bytesToIntLittleEndian(new byte[]{data[1]});
    int sleepDate = bytesToIntLittleEndian(new byte[]{data[2]});
    int sleepHour = bytesToIntLittleEndian(new byte[]{data[3]});
    int sleepMinute = bytesToIntLittleEndian(new byte[]{data[4]});

    int wakeupMonth = bytesToIntLittleEndian(new byte[]{data[5]});
    int wakeupDate = bytesToIntLittleEndian(new byte[]{data[6]});
    int wakeupHour = bytesToIntLittleEndian(new byte[]{data[7]});
    int wakeupMinute = bytesToIntLittleEndian(new byte[]{data[8]});

    int deepSleepMinutes = 0;
    int shallowSleepMinutes = 0;
    int sleepRate = 0;
    int i = 9;

    // Bytes 9 and 10 are multiplied by 300 (5 × 60), so 4 gives 1200; byte 11 is the quality rate.
    deepSleepMinutes = bytesToIntLittleEndian(new byte[]{data[i++]}) * 5 * 60;
    shallowSleepMinutes = bytesToIntLittleEndian(new byte[]{data[i++]}) * 5 * 60;
    sleepRate = bytesToIntLittleEndian(new byte[]{data[i++]});

    // Bytes 12 to 42, which is 31 bytes, are kept as a 62-character hex string.
    String deepSleepShallowSleep = bytesToHex(Arrays.copyOfRange(data, i, i + 31));

    // Reading byte 55 requires the buffer to hold at least 56 bytes; the callback checks this
    // before calling.
    int wakeUpTimes = bytesToIntLittleEndian(new byte[]{data[55]});

    SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    dft.setTimeZone(TimeZone.getTimeZone("UTC"));

    String begin = (sleepMonth > wakeupMonth ? year - 1 : year) + "-" + sleepMonth + "-" + sleepDate + " " + sleepHour + ":" + sleepMinute;
    String end = year + "-" + wakeupMonth + "-" + wakeupDate + " " + wakeupHour + ":" + wakeupMinute;

    try {
      Date sleepStart = dft.parse(begin);
      Date sleepEnd = dft.parse(end);
      long enterSleep = sleepStart.getTime() / 1000L;
      long wakeUpTime = sleepEnd.getTime() / 1000L;
      // Length in seconds: a start at 23:00 and a wake-up at 07:00 the next day give 28800.
      long total = wakeUpTime - enterSleep;

      session.setUserId(AppStatus.getUser().getUserId());
      session.setEnterSleep(enterSleep);
      session.setOutSleep(wakeUpTime);
      session.setTotalSleep((int) total);
      session.setDeepSleepTime(deepSleepMinutes);
      session.setLightSleepTime(shallowSleepMinutes);
      session.setDeepShallow(deepSleepShallowSleep);
      session.setAwakeTimes(wakeUpTimes);
      session.setSleepQuality(sleepRate);

    } catch (Exception e) {

    }

    return session;
  }

	/**
	 * Payload is height × 100, weight, age, gender (0 for "female", otherwise 1), 39 and 16.
	 * The birthday is a yyyy-MM-dd date.
	 */
	static byte[] buildUserProfile() {
		UserProfile user = AppStatus.getUser();
		// Expects three dash-separated numbers; anything else throws here or in parseInt below.
		String[] date = user.getBirthday().split("-");
		int age;

		Calendar birthday = Calendar.getInstance();
		// Calendar months are zero-based, hence the - 1.
		birthday.set(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1,
				Integer.parseInt(date[2]));
		Calendar today = Calendar.getInstance();

		age = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);

		// Subtracts a year when this year's birthday has not come yet, meaning a birth month later
		// in the year, or the same month with a later day.
		if ((birthday.get(Calendar.MONTH) > today.get(Calendar.MONTH))
				|| ((birthday.get(Calendar.MONTH) == today.get(Calendar.MONTH)) && (birthday
						.get(Calendar.DATE) > today.get(Calendar.DATE)))) {
			age--;
		}

		// byteValue keeps the low 8 bits: 1.58 gives 158, and 300 gives 300 mod 256 = 44.
		Integer height = (int) (user.getHeight() * 100);
		Integer gender = user.getGender().equalsIgnoreCase("female") ? 0 : 1;
		return new byte[] { height.byteValue(), user.getWeight().byteValue(),
				(byte) age, gender.byteValue(), 39, 16 };
	}
}
