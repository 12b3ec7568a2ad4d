/*
 * Parses notification packets into records and builds payload bytes for outgoing commands. The
 * dated parsers share a layout: index 6 is the year offset from 2000, then the 1-based month, day,
 * hour and, where used, minute at indexes 7 to 10, followed by the values. Each dated parser fills
 * a cleared Calendar in the default time zone and keeps seconds since the epoch. Distance and
 * calories come from strideLength and caloriesPerMeter inherited from BleUtils, so
 * configureFromProfile must run first or both come out as 0. Every record carries the current
 * user's id from AppStatus.
 */
package com.alvalix.ble.f1;

import android.util.Log;

import com.alvalix.AppStatus;
import com.alvalix.ble.BleUtils;
import com.alvalix.callbacks.UserProfile;
import com.alvalix.data.ActivitySummary;
import com.alvalix.data.HeartRateRecord;
import com.alvalix.data.OximetryRecord;
import com.alvalix.data.SleepStage;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class F1Utils extends BleUtils {

    private static String logTag = "UtilsF1";

    /**
     * Unlike the history parsers, this stamps the record with the phone's clock at parse time;
     * only the step count is read from the packet.
     */
    public static ActivitySummary parseActivity(byte[]data, int batteryLevel, int heartRate) {
        ActivitySummary activity = new ActivitySummary();

        // Getting current timestamp
        long timestamp = System.currentTimeMillis() / 1000;

        // Setting steps data
        int numSteps = BleUtils.bytesToIntBigEndian(Arrays.copyOfRange(data,7,9));
        // Steps are the two bytes at indexes 7 and 8, high byte first (copyOfRange's end index 9
        // is exclusive), e.g. 0x03E8 gives 1000.
        activity.setSteps(numSteps);
		activity.setHeartbeat(heartRate);
		activity.setBatteryLevel(batteryLevel);

        double distance = numSteps * strideLength;

        // Example: 1000 steps with a stride of 0.7 give 700, and at 0.0547 calories per meter that
        // is about 38.3, which the int cast below truncates to 38.
        double caloriesSpent = distance * caloriesPerMeter;

        activity.setDistance(distance);
        activity.setCaloriesSpent((int) caloriesSpent);
        // Setting user and current timestamp
        activity.setUserId(AppStatus.getUser().getUserId());
        activity.setCurrentTime(timestamp);

        // Setting current timestamp for last connection
        AppStatus.setLastConnectTime(timestamp);

        String logLine = String.format(Locale.ENGLISH,
                "Steps [curr-time: %d] (now) : %d, calories (calc): %f", timestamp,numSteps,caloriesSpent);
        Log.d(logTag, logLine);

        return activity;
    }

    static public byte[] buildUserProfileCommand(UserProfile user) {
        byte[] command = new byte[6];
        // Height is scaled by 100 and narrowed to a byte, e.g. 1.75 becomes 175 and is sent as
        // 0xAF; scaled values above 255 wrap.
        command[0] = (byte) (user.getHeight() *100);
        // Weights above 255 wrap the same way.
        command[1] = (byte) user.getWeight().intValue();
        // The last four bytes are fixed and do not depend on the profile.
        command[2] = 120;
        command[3] = 80;
        command[4] = 0x01;
        command[5] = 0x40;
        return command;
    }

    public static HeartRateRecord parseBloodPressure(byte[] data) {
		// Both pressures are read unsigned from indexes 11 and 12, so readings up to 255 keep
		// their value.
		int high = BleUtils.unsignedByte(data[11]);
		int low = BleUtils.unsignedByte(data[12]);

        int year = data[6] + 2000;
        // Calendar.MONTH is 0-based, so packet month 3 becomes 2.
        int month = data[7]-1;
        byte day = data[8];
        byte hour = data[9];
        byte minute = data[10];

        // The calendar is cleared first and then set to the packet's year, month, day, hour and
        // minute, so the same packet always yields the same timestamp.
        Calendar cal = Calendar.getInstance();
        cal.clear();

        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);

        Log.d(logTag,""+cal.getTimeInMillis());

        // The packet's wall-clock time is read in the phone's default time zone; dividing by 1000
        // gives the seconds that F1Callback compares against its stored timestamp.
        long timestamp = cal.getTimeInMillis()/1000;

        HeartRateRecord bloodPressureRecord = new HeartRateRecord();

        bloodPressureRecord.setCurrentTime(timestamp);
        bloodPressureRecord.setHigh(high);
        bloodPressureRecord.setLow(low);
        // Setting blood pressure record data
        bloodPressureRecord.setUserId(AppStatus.getUser().getUserId());

        String logLine = String.format(Locale.ENGLISH, "Pressure: %d-%d-%d : %d:%d : pressure: %d / %d", year, month, day, hour, minute, high, low);
        Log.d(logTag, logLine);

        return bloodPressureRecord;
	}

    // Activity Parser
    static ActivitySummary parseDaysBeforeActivity(byte[] data) {
        // Reads one hour's step total from a previous day: the minute byte at index 10 is not
        // read, so timestamps fall on whole hours, and steps come from indexes 11 and 12.
        ActivitySummary activity = new ActivitySummary();

        int yearB = data[6] + 2000;
        int monthB = data[7]-1;
        byte dayB = data[8];
        byte hourB = data[9];
        int numSteps = BleUtils.bytesToIntBigEndian(Arrays.copyOfRange(data,11,13));

        Calendar cal = Calendar.getInstance();
        cal.clear();

        cal.set(Calendar.YEAR, yearB);
        cal.set(Calendar.MONTH, monthB);
        cal.set(Calendar.DAY_OF_MONTH, dayB);
        cal.set(Calendar.HOUR_OF_DAY, hourB);

        Log.d(logTag,""+cal.getTimeInMillis());

        long timestamp = cal.getTimeInMillis()/1000;

        // Setting steps data
        activity.setSteps(numSteps);
        // These packets carry neither heartbeat nor battery, so both are marked -1.
        activity.setHeartbeat(-1);
        activity.setBatteryLevel(-1);

        double distance = (numSteps * strideLength);
        double caloriesSpent = distance * caloriesPerMeter;

        activity.setDistance(distance);
        activity.setCaloriesSpent((int) caloriesSpent);

        // Setting user and current timestamp
        activity.setUserId(AppStatus.getUser().getUserId());
        // This packet time is also passed to AppStatus.setLastConnectTime, so the last connect
        // time becomes the packet's hour rather than the current time.
        activity.setCurrentTime(timestamp);

        // Setting current timestamp for last connection
        AppStatus.setLastConnectTime(timestamp);

        String logLine = String.format(Locale.ENGLISH,
                "Days-Before [curr-time: %d] Steps: %d-%d-%d : %d - numSteps: %d, calories: %f", timestamp, yearB, monthB, dayB, hourB, numSteps,caloriesSpent);
        Log.d(logTag, logLine);

        return activity;
    }

	public static OximetryRecord parseOximetry(byte[] data) {
		int yearB = data[6] + 2000;
        int monthB = data[7]-1;
        byte dayB = data[8];
        byte hourB = data[9];
        byte minuteB = data[10];
        // The oximetry value at index 11 is read unsigned, giving 0..255.
        int oximetryLevelB = BleUtils.unsignedByte(data[11]);

        Calendar cal = Calendar.getInstance();
        cal.clear();

        cal.set(Calendar.YEAR, yearB);
        cal.set(Calendar.MONTH, monthB);
        cal.set(Calendar.DAY_OF_MONTH, dayB);
        cal.set(Calendar.HOUR_OF_DAY, hourB);
        cal.set(Calendar.MINUTE, minuteB);

        Log.d(logTag,""+cal.getTimeInMillis());

        long timestamp = cal.getTimeInMillis()/1000;

        OximetryRecord oximetryRecord = new OximetryRecord();

        oximetryRecord.setCurrentTime(timestamp);
        oximetryRecord.setOximetry(oximetryLevelB);

        // Setting oximetry data
        oximetryRecord.setUserId(AppStatus.getUser().getUserId());

        String logLine = String.format(Locale.ENGLISH, "Oximetry: %d-%d-%d : %d:%d : oximetryLevel: %d", yearB, monthB, dayB, hourB, minuteB, oximetryLevelB);
        Log.d(logTag, logLine);
        Log.d(logTag, "Oximetry (command): "+BleUtils.bytesToHex(data));

        return oximetryRecord;
	}

    public static SleepStage parseSleep(byte[] data) {
        int yearB = data[6] + 2000;
        int monthB = data[7]-1;
        byte dayB = data[8];
        byte hourB = data[9];
        byte minuteB = data[10];
        // The sleep type at index 11 also picks the deduplication key that F1Callback uses.
        int sleepTypeB = BleUtils.unsignedByte(data[11]);
        // The unqualified call resolves to this class's own bytesToIntBigEndian, which hides the
        // BleUtils one; for two bytes both give the same value, e.g. {0x01, 0x2C} gives 300.
        int duration = bytesToIntBigEndian(new byte[]{data[12],data[13]});

        Calendar cal = Calendar.getInstance();
        cal.clear();

        cal.set(Calendar.YEAR, yearB);
        cal.set(Calendar.MONTH, monthB);
        cal.set(Calendar.DAY_OF_MONTH, dayB);
        cal.set(Calendar.HOUR_OF_DAY, hourB);
        cal.set(Calendar.MINUTE, minuteB);

        long timestamp = cal.getTimeInMillis()/1000;

        SleepStage sleepData = new SleepStage();

        sleepData.setEnterSleep(timestamp);
        sleepData.setSleepType(sleepTypeB);

        // Setting sleep status data
        sleepData.setUserId(AppStatus.getUser().getUserId());
        sleepData.setDuration(duration);

        String logLine = String.format(Locale.ENGLISH, "Sleep Data: %d-%d-%d : %d:%d (entersleep: %d) : type: %d / duration: %d", yearB, monthB, dayB, hourB,minuteB, timestamp, sleepTypeB,duration);
        Log.d(logTag, logLine);

        return sleepData;
    }

    /**
     * Keeps the low 16 bits, high byte first, as BleUtils.shortToBytes does.
     */
    public static byte[] intToBytes(int length) {
        byte[] bytes1 = { (byte) (length >> 8), (byte) length };
        return bytes1;
    }

    // Reads the first byte as the high byte; returns -1 for other lengths
    public static int bytesToIntBigEndian(byte[] data){
        if(data.length==1) {
            int a = (int) data[0] & 0x000000ff;
            return a;
        }
        else if(data.length==2){
            int a1= (int) data[1] & 0x000000ff;
            int a2= (((int) data[0]<<8) & 0x0000ff00);

            a1 = a1 | a2;

            return a1;
        }

        return -1;
    }


    public static byte[] buildDateTimeBytes(Calendar calendar) {
        Integer year = calendar.get(Calendar.YEAR);
        Integer month = calendar.get(Calendar.MONTH) + 1;
        Integer day = calendar.get(Calendar.DAY_OF_MONTH);
        Integer hour = calendar.get(Calendar.HOUR_OF_DAY);
        Integer minute = calendar.get(Calendar.MINUTE);
        Integer second = calendar.get(Calendar.SECOND);

        // The full year is sent as two bytes, high first (2000 gives 0x07, 0xD0), whereas the
        // sync-date frames in F1Device send year minus 2000 in a single byte.
        byte[]  yearBytes = intToBytes(year);

        byte[] dateTime = new byte[7];
        dateTime[0] = yearBytes[0];
        dateTime[1] = yearBytes[1];
        // The month is made 1-based; the day, hour, minute and second fit in one byte each.
        dateTime[2] = month.byteValue();
        dateTime[3] = day.byteValue();
        dateTime[4] = hour.byteValue();
        dateTime[5] = minute.byteValue();
        dateTime[6] = second.byteValue();

        return dateTime;
    }
}
