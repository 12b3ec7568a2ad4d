/*
 * Turns BleDevice operations into ProtocolCommands frames and sends them through write or
 * writeAndEnable to the characteristic named by getWriteCharacteristicUuid. Most operations send
 * one fixed frame. Text, date-time and user-profile frames join a header with a payload built here
 * or by BraceletPackets. requestData resets the shared SessionCounter, stops history, blocks for
 * up to 30 seconds, resets the counter again and then starts history, so steps summed from history
 * replies count from zero.
 */
package com.alvalix.ble.protocol;

import android.util.Log;

import com.alvalix.ble.BleDevice;
import com.alvalix.ble.BleUtils;

import java.io.UnsupportedEncodingException;

/**
 * Maps BleDevice operations to ProtocolCommands frames.
 */
public class BloodPressureCommands extends BleDevice {
  /**
   * Base unit in milliseconds; it is only used, multiplied by 30, for the wait in requestData.
   */
  private int timeoutMillis = 1000;

  private void writeText(String text) {
    byte[] bytes = ProtocolCommands.notificationAck;

    // The payload is capped at 13 bytes. The frame is notificationAck, then a length byte, three
    // 0x01 bytes and the text. For "hello" the size is 5, the block is 9 bytes and the whole frame
    // is 11.
    int size = text.getBytes().length >= 13 ? 13 : text.getBytes().length;
    byte[] sendingBytes = new byte[size + 4];
    Log.i("REM", Integer.toString(size));
    sendingBytes[0] = (byte)size;
    sendingBytes[1] = 0x01;
    sendingBytes[2] = 0x01;
    sendingBytes[3] = 0x01;
    try {
      int index = 4;
      int sizeFormat = sendingBytes.length;
      for (byte b : text.getBytes("utf-8")) {
        // Stops once the block is full, so text past 13 bytes is dropped.
        if (index >= sizeFormat) break;
        sendingBytes[index] = b;
        index++;
      }
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    byte[] value = BleUtils.concatBytes(bytes, sendingBytes);
    write(value);
  }

  private void startHistory() {
    byte[] value = ProtocolCommands.historyStart;
    write(value);
  }

  private void stopHistory() {
    byte[] value = ProtocolCommands.historyStop;
    write(value);
  }

  @Override
  public void startSession() {
    write(ProtocolCommands.startMeasure);
  }

  @Override
  public void requestData() {
    SessionCounter manager = SessionCounter.getInstance();
    manager.reset();
    stopHistory();
    synchronized (this) {
      try {
        // Holds this object's monitor and waits 30 000 ms unless it is notified sooner; an
        // interrupt is only printed, and history still starts afterwards.
        wait(timeoutMillis * 30);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    manager.reset();
    startHistory();
  }

  @Override
  public void requestBattery() {
    write(ProtocolCommands.batteryQuery);
  }

  @Override
  public void resetDevice() {
    write(ProtocolCommands.heartRateEnable);
  }

  @Override
  public void syncDevice() {
    // The frame is dateTimeSet, the 7-byte date without the weekday, and a trailing 0x00: 9 bytes
    // in all.
    write(BleUtils.concatBytes(BleUtils.concatBytes(ProtocolCommands.dateTimeSet, BraceletPackets
        .buildDateTime(false)), new byte[]{0x00}));
  }

  @Override
  public void sendUserProfile() {
    write(BleUtils.concatBytes(ProtocolCommands.userProfileSet, BraceletPackets
        .buildUserProfile()));
  }

  @Override
  public void stopBloodPressure() {
    byte[] toSend = ProtocolCommands.closeCommand;
    Log.d("BLOOD_PRESSURE", "Closing:" + BleUtils.bytesToHex(toSend));
    writeAndEnable(toSend);
  }

  @Override
  public void readData() {
    write(ProtocolCommands.heartRateDisable);
  }

  @Override
  public void sendText(String message) {
    writeText(message);
  }

  @Override
  public void sendCommand(int mode) {
    byte[] sendData;
    // Any mode other than 1 or 2 falls back to modeNormal.
    switch (mode) {
      case 0: {
        sendData = ProtocolCommands.modeNormal;
        break;
      }
      case 1: {
        sendData = ProtocolCommands.modeAlt1;
        break;
      }
      case 2: {
        sendData = ProtocolCommands.modeAlt2;
        break;
      }
      default: {
        sendData = ProtocolCommands.modeNormal;
        break;
      }
    }
    write(sendData);
  }

  @Override
  public void startBloodPressure() {
    byte[] toSend = ProtocolCommands.openCommand;
    Log.d("BLOOD_PRESSURE", "Opening:" + BleUtils.bytesToHex(toSend));
    writeAndEnable(toSend);
  }

  @Override
  protected String getWriteCharacteristicUuid() {
    return "F0080003-0451-4000-B000-000000000000";
  }
}
