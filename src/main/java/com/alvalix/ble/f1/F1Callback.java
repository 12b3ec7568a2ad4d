/*
 * Receives notification packets from the device and dispatches them on the byte at index 5;
 * packets whose index-5 byte is 0x80 are dispatched again on the byte at index 4 by
 * handleGeneralData. Activity, sleep, oximetry and blood-pressure packets are turned into records
 * by F1Utils and handed to ApiClient, while heart-rate, battery, heartbeat-history and raw
 * pressure packets are only cached or logged. The two static fields carry state between packets
 * until a current-activity packet folds them into its summary. History-type records are forwarded
 * only when their timestamp is newer than one kept in SharedPreferences, so a record already
 * forwarded is not forwarded again.
 */
package com.alvalix.ble.f1;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alvalix.AppStatus;
import com.alvalix.Connect;
import com.alvalix.api.ApiClient;
import com.alvalix.api.HelpButtonSender;
import com.alvalix.ble.BleGattCallback;
import com.alvalix.ble.BleUtils;
import com.alvalix.data.ActivitySummary;
import com.alvalix.data.HeartRateRecord;
import com.alvalix.data.OximetryRecord;
import com.alvalix.data.SleepStage;

import java.util.Locale;

public class F1Callback extends BleGattCallback {

	private static String logTag = "BLECallbackF1";

	/**
	 * -1 means no reading; it is reset after each current-activity packet, so one heart rate is
	 * attached to at most one summary.
	 */
	private static int heartRate = -1;
	/**
	 * Unlike heartRate this is not reset, so every later activity summary carries the last
	 * reported level.
	 */
	private static int batteryLevel = -1;

	// General data packets carry their command in byte 4
	public void handleGeneralData(byte[] data) {
		byte commValues = data[4];

		if (commValues == (byte) 0x52) {
			SleepStage sleep = F1Utils.parseSleep(data);
			SharedPreferences sharedPref = Connect.getAppContext().getSharedPreferences("sleep_f1", Context.MODE_PRIVATE);
			// Each sleep type gets its own key, e.g. type 2 uses "LAST_TIME_STAMP2", so stages of
			// different types are deduplicated separately.
			String key = "LAST_TIME_STAMP" + sleep.getSleepType();
			long lastTimestamp = sharedPref.getLong(key, 0);
			// The comparison is strict: a stage whose start equals or precedes the stored time is
			// dropped, and the stored time is raised before the stage is sent.
			if (lastTimestamp < sleep.getEnterSleep()) {
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putLong(key, sleep.getEnterSleep());
				editor.commit();
				ApiClient.sendSleepF1(sleep);
			}
		} else if (commValues == (byte) 0x7D) {
			// Preparing help request
			HelpButtonSender.sendHelpRequest();
		} else if (commValues == (byte) 0x91) {
			// Power
			int value = data[7];
			// Only cached here; the next current-activity packet puts it into the summary.
			batteryLevel = value;
			Log.d(logTag, "Power value: " + batteryLevel);
		} else {
			Log.d(logTag, "General Data - Unknown (callback): " + BleUtils.unsignedByte(commValues));
			Log.d(logTag, "General Data - (command): "+BleUtils.bytesToHex(data));
		}
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		Log.d("CharacteristicChanged", "__");
		byte[] data = characteristic.getValue();
		Log.d(logTag, "Comando Chegando: " + BleUtils.bytesToHex(data));

		byte head = data[5];
		byte s[] = {data[5]};
		Log.d(logTag, "HEAD: " + BleUtils.bytesToHex(s));

		// Six-byte packets are checked first and only logged, whatever their index-5 byte is.
		if(data.length==6) {
			Log.d(logTag, "Second part (command): "+BleUtils.bytesToHex(data));
		} else if (head == (byte) 0x80) {
			handleGeneralData(data);
		} else if (head == 8) {
			Log.d(logTag, "Atividade atual (command): "+BleUtils.bytesToHex(data));
			// Folds the cached heart rate and battery level into the summary; heartRate is reset
			// next, so the following summary reports -1 unless a new 0x09 packet arrives first.
			ActivitySummary activity = F1Utils.parseActivity(data, batteryLevel, heartRate);
			// The DATA_RECEIVED flag is set by the current-activity, history, heartbeat-history
			// and blood-pressure branches, but not by the oximetry one.
			BleUtils.saveBoolean("debug", "DATA_RECEIVED", true);
			heartRate = -1;

			ApiClient.sendActivity(activity, AppStatus.getMacAddress(), "" + AppStatus.getPinCode());
		} else if (head == 0x09) {
			// Unsigned byte, 0..255.
			heartRate = BleUtils.unsignedByte(data[6]);
			Log.d(logTag, "Heartbeat = " + heartRate);
		} else if (head == 0x20) {
			Log.d(logTag, "Atividade dias anteriores (command): "+BleUtils.bytesToHex(data));
			ActivitySummary activity = F1Utils.parseDaysBeforeActivity(data);

			SharedPreferences sharedPref = Connect.getAppContext().getSharedPreferences("activity_history", Context.MODE_PRIVATE);
			BleUtils.saveBoolean("debug", "DATA_RECEIVED", true);

			// Same high-water-mark rule as sleep, but with one key for all history packets, so a
			// history record older than or equal to the newest one stored is skipped.
			long lastTimestamp = sharedPref.getLong("LAST_TIME_STAMP", 0);
			if (lastTimestamp < activity.getCurrentTime()) {
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putLong("LAST_TIME_STAMP", activity.getCurrentTime());
				editor.commit();
				ApiClient.sendActivity(activity, AppStatus.getMacAddress(), "" + AppStatus.getPinCode());
			}
		} else if (head == 17) {
			// Heartbeat history is only logged, and its date bytes are printed raw rather than
			// offset by 2000 as the F1Utils parsers do.
			byte yearB = data[6];
			byte monthB = data[7];
			byte dayB = data[8];
			byte hourB = data[9];
			byte minuteB = data[10];
			int value = BleUtils.unsignedByte(data[11]);
			BleUtils.saveBoolean("debug", "DATA_RECEIVED", true);
			String heartbeat = String.format(Locale.ENGLISH,
					"Heartbeat: %d-%d-%d : %d:%d : heartbeat: %d", yearB, monthB, dayB, hourB, minuteB, value);
			Log.d(logTag, "Heartbeat (command): " + heartbeat);
			Log.d(logTag, "Heartbeat (command): "+BleUtils.bytesToHex(data));
		} else if (head == 18) {
			OximetryRecord oximetryRecord = F1Utils.parseOximetry(data);

			SharedPreferences sharedPref = Connect.getAppContext().getSharedPreferences("oximetry", Context.MODE_PRIVATE);
			// Oximetry keeps its own preferences file, so its stored timestamp is independent of
			// the other record types.
			long lastTimestamp = sharedPref.getLong("LAST_TIME_STAMP", 0);
			if (lastTimestamp < oximetryRecord.getCurrentTime()) {
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putLong("LAST_TIME_STAMP", oximetryRecord.getCurrentTime());
				editor.commit();
				ApiClient.sendOximetry(oximetryRecord,AppStatus.getPinCode());
			}
		} else if (head == 0x21) {
			byte high = data[6];
			byte low = data[7];
			// Both values come from signed bytes; this branch only logs them.
			Log.d(logTag, "Blood Pressure= " + (int) high + " " + (int) low);
		} else if (head == 0x14) {
			HeartRateRecord bloodPressure = F1Utils.parseBloodPressure(data);
			SharedPreferences sharedPref = Connect.getAppContext().getSharedPreferences("blood_pressure", Context.MODE_PRIVATE);
			long lastTimestamp = sharedPref.getLong("LAST_TIME_STAMP", 0);
			BleUtils.saveBoolean("debug", "DATA_RECEIVED", true);
			// Blood pressure uses its own "blood_pressure" file with the same strict newer-than
			// rule before the record is sent.
			if (lastTimestamp < bloodPressure.getCurrentTime()) {
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putLong("LAST_TIME_STAMP", bloodPressure.getCurrentTime());
				editor.commit();
				ApiClient.sendBloodPressure(bloodPressure, AppStatus.getPinCode());
			}
		} else {
			Log.d(logTag, "Unknown (head): "+BleUtils.unsignedByte(head));
			Log.d(logTag, "Unknown (command): "+BleUtils.bytesToHex(data));
		}
	}

	@Override
	protected String getCharacteristicUuid() {
		return "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
	}

	@Override
	protected String getDescriptorUuid() {
		// The standard Bluetooth Client Characteristic Configuration descriptor, the one written
		// to switch notifications on for a characteristic.
		return "00002902-0000-1000-8000-00805f9b34fb";
	}

}
