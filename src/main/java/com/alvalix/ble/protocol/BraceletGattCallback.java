/*
 * Decodes notifications from the characteristic named by getCharacteristicUuid and acts on the
 * first byte of each value, a code that matches the command headers in ProtocolCommands.
 * Blood-pressure, battery, heart-rate and wearing, live activity, history activity and sleep
 * frames are turned into records and passed to ApiClient or ApiRequests; the other codes are only
 * logged. State carries from frame to frame through the static battery and heartRate fields, which
 * feed the activity frames. sleepBuffer likewise gathers sleep frames until the last one arrives.
 * Values from any other characteristic are ignored.
 */
package com.alvalix.ble.protocol;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alvalix.AppStatus;
import com.alvalix.Connect;
import com.alvalix.api.ApiClient;
import com.alvalix.api.ApiRequests;
import com.alvalix.ble.BleGattCallback;
import com.alvalix.ble.BleUtils;
import com.alvalix.data.ActivitySummary;
import com.alvalix.data.HeartRateRecord;
import com.alvalix.services.NotificationHelper;

import java.util.Arrays;
import java.util.Date;

import org.acra.ACRA;

public class BraceletGattCallback extends BleGattCallback {
  /**
   * Collects 16-byte slices of 0xe0 frames until the closing frame arrives, then is emptied.
   */
  private byte[] sleepBuffer = new byte[0];
  /**
   * Static, so it is shared by every instance. It holds the last clamped battery percentage, stays
   * 0 until a battery frame arrives, and is passed into both activity parsers.
   */
  private static int battery;
  /**
   * The last heart rate from a worn 0xd0 frame. The 0xa8 case reports it and then sets it to -1,
   * so each reading goes into at most one live summary.
   */
  private static int heartRate;

  @Override
  protected String getCharacteristicUuid() {
    return "F0080002-0451-4000-B000-000000000000";
  }

  @Override
  protected String getDescriptorUuid() {
    return "00002902-0000-1000-8000-00805f9b34fb";
  }

  @Override
  public void onCharacteristicChanged(BluetoothGatt gatt,
                                      BluetoothGattCharacteristic characteristic) {
    Log.d("CharacteristicChanged", "__");
    String bpUuid = characteristic.getUuid().toString();

    // The pin code as decimal text, used for the activity uploads; the blood-pressure upload takes
    // the raw value instead.
    String code = Integer.valueOf(AppStatus.getPinCode()).toString();

    if ("F0080002-0451-4000-B000-000000000000".equalsIgnoreCase(bpUuid)) {
      byte[] value = characteristic.getValue();
      switch (value[0]) {
        case (byte) 0x90:
          Log.d("CharacteristicChanged", "BLOOD PRESSURE MESURED");
          // Byte 1 is read as high and byte 2 as low; the record is stamped with the phone's clock
          // in seconds.
          int high = BleUtils.bytesToIntLittleEndian(new byte[]{value[1]});
          int low = BleUtils.bytesToIntLittleEndian(new byte[]{value[2]});
          HeartRateRecord bloodPressure = new HeartRateRecord();
          bloodPressure.setCurrentTime(new Date().getTime() / 1000);
          bloodPressure.setHigh(high);
          bloodPressure.setLow(low);
          bloodPressure.setUserId(AppStatus.getUser().getUserId());
          // Readings with high at or below 30 or low at or below 20 are logged nowhere and not
          // uploaded.
          if (high > 30 && low > 20) {
            ApiClient.sendBloodPressure(bloodPressure, AppStatus.getPinCode());
            Log.d("BLOOD_PRESSURE_COMMAND", BleUtils.bytesToHex(value));
          }
          break;
        case (byte) 0xe2:
          Log.d("CharacteristicChanged", "HEAD_WEARING_DETECTION");
          break;
        case (byte) 0xa0:
          // raw value 0x90 means 0 %, each step above it adds 1.25 %
        	int power = BleUtils.bytesToIntLittleEndian(new byte[]{value[2]}) - 0x90;
          // 1/0.8 is 1.25, so raw 0xd4 (212) gives a power of 68 and 85.0 %.
          double batteryPercent = (1 / 0.8) * (power);
          Log.d("POWER", "" + batteryPercent);
          
          // Results over 100 %, which come from raw values above 0xe0, are clamped. The cast
          // truncates, so 86.25 becomes 86.
          int realBatteryPower = batteryPercent > 100 ? 100 : (int)batteryPercent;
          try {
            battery = realBatteryPower;
            AppStatus.getBraceletData().setBattery(realBatteryPower);
            // Below 15 %, every battery frame raises the notification and sends the low-battery
            // request again.
            if (realBatteryPower < 15) {
            	NotificationHelper.showLowBatteryNotification(Connect.getAppContext(), realBatteryPower);
            	ApiRequests.sendLowBattery();
            }
          } catch (Exception e) {
            Log.d("Exception", "BLECallbackH5::HEAD_READ_BATTERY");
            ACRA.getErrorReporter().handleException(e);
          }
          break;
        case (byte) 0xd0:
          int heartRate = BleUtils.bytesToIntLittleEndian(new byte[]{value[1]});
          int wear = BleUtils.bytesToIntLittleEndian(new byte[]{value[2]});
          Log.d("HEART_RATE_COMMAND", BleUtils.bytesToHex(value));
          if (value.length == 3) {
            // The frame is d0, rate, wear flag. Wear 0 counts as worn and is accepted only with a
            // rate above 1; wear 1 is accepted whatever the rate. For example, d0 48 00 gives 72
            // and worn.
            if ((heartRate > 1 && wear == 0x00) || wear == 0x01) {
              long time = System.currentTimeMillis() / 1000L;
              boolean wearValue = AppStatus.getBraceletData().isUsageStatus();
              boolean actualWear = wear == 0x00;
              if (actualWear) {
                Log.d("HEART_RATE", "Bracelet OK!");
                BraceletGattCallback.heartRate = heartRate;
                AppStatus.lastHeartRate = BraceletGattCallback.heartRate;
              } else {
                Log.d("HEART_RATE", "Bracelet not being used properly!!!");
              }
              // Stored before the status is sent, so the status carries this frame's state;
              // wearValue keeps the previous one for the comparison below.
              AppStatus.getBraceletData().setUsageStatus(actualWear);
              // The status goes out when the worn state changes, or when more than 60 seconds have
              // passed since AppStatus.getLastUpdate().
              if ((wearValue != actualWear) || (time - AppStatus
                  .getLastUpdate() > 60)) {
                ApiRequests.sendBraceletStatus();
              }
            }
          }
          break;
        case (byte) 0xa8:
          // Live frame: the steps come from the frame, while battery and heart rate come from the
          // static fields.
          ActivitySummary current = BraceletPackets
              .parseHeartRate(value, battery, BraceletGattCallback.heartRate);
          ApiClient.sendActivity(current, gatt.getDevice().getAddress(), code);
          BraceletGattCallback.heartRate = -1;
          break;
        case (byte) 0xd1:
          ActivitySummary history = BraceletPackets
              .parseActivity(value, battery);
          SharedPreferences pref = 
              Connect.getAppContext().getSharedPreferences("activity_history", Context.MODE_PRIVATE);
          long lastTimestamp = pref.getLong("LAST_TIME_STAMP", 0);
          // Only frames newer than the stored timestamp are saved and uploaded. The stored value
          // starts at 0 and outlives the app process. parseActivity has already added the frame's
          // steps to SessionCounter, whether or not the frame is sent.
          if (lastTimestamp < history.getCurrentTime()) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong("LAST_TIME_STAMP", history.getCurrentTime());
            // commit writes synchronously before the upload, so a repeat of the same frame is
            // skipped.
            editor.commit();
            ApiClient.sendActivity(history, gatt.getDevice().getAddress(), code);
          }
          Log.d("HISTORY_ACTIVITY", "Steps : " + history.getSteps());
          break;
        case (byte) 0xa5:
          Log.d("SET_TIME", BleUtils.bytesToHexUpper(value));
          if (BleUtils
              .bytesToIntLittleEndian(new byte[]{value[1]}) == 0x01) {
            Log.d("SET_TIME", "Setting succeed");
          } else {
            Log.w("SET_TIME", "Setting failed");
          }
          break;
        case (byte) 0xa1:
          Log.d("PASSWORD_APPROVING", BleUtils.bytesToHexUpper(value));
          // falls through: the password reply is also logged as NIGHT_TURN
        case (byte) 0xaa:
          Log.d("NIGHT_TURN", BleUtils.bytesToHexUpper(value));
          break;
        case (byte) 0xa6:
          Log.d("BRACELET_TIME", BleUtils.bytesToHexUpper(value));
          break;
        case (byte) 0xa3:
          Log.d("SET_USER_PROFILE", BleUtils.bytesToHexUpper(value));
          if (BleUtils
              .bytesToIntLittleEndian(new byte[]{value[1]}) == 0x01) {
            Log.d("SET_USER_PROFILE", "Setting succeed");
          } else {
            Log.w("SET_USER_PROFILE", "Setting failed");
          }
          break;
        case (byte) 0xe0:
          Log.d("SLEEP", BleUtils.bytesToHexUpper(value));
          // A positive second byte means more frames follow. A value of 0 marks the last frame,
          // which is appended before parsing.
          if (BleUtils.bytesToIntLittleEndian(new byte[]{value[1]}) > 0) {
            // Takes bytes 4 to 19; Arrays.copyOfRange pads with zeros when the frame is shorter
            // than 20 bytes.
            sleepBuffer = BleUtils.concatBytes(sleepBuffer, Arrays.copyOfRange(value, 4, 20));
          } else {

            if (BleUtils.bytesToIntLittleEndian(new byte[]{value[1]}) == 0) {
              sleepBuffer = BleUtils.concatBytes(sleepBuffer, Arrays.copyOfRange(value, 4, 20));
              // parseSleep reads up to index 55, so it needs at least four frames (64 bytes);
              // shorter sessions are not uploaded.
              if (sleepBuffer.length > 55)
                ApiClient.sendSleep(BraceletPackets
                    .parseSleep(sleepBuffer));
              // Cleared whether or not the session was uploaded, ready for the next one.
              sleepBuffer = new byte[0];
            }
          }
          break;
		// 0xc2 matches the notificationAck header that writeText sends; the reply is only logged.
		case (byte)0xc2:
			Log.d("SEND_NOTIFICAION",BleUtils.bytesToHexUpper(value));
			break;
		default:
          Log.d("CALLBACK", BleUtils.bytesToHex(value));
          break;
      }
    }
  }

}
