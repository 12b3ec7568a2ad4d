/*
 * Base class for a device's command set: subclasses turn each high-level command into bytes and
 * call write or writeAndEnable, which post a task to the main-looper handler that finds the
 * characteristic named by getWriteCharacteristicUuid. The services and characteristics lists are
 * static and shared by every instance; BleGattCallback fills them on service discovery and
 * ResetConnectionTask replaces them with empty lists.
 */
package com.alvalix.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;

import com.alvalix.Connect;

import java.util.ArrayList;
import java.util.UUID;

public abstract class BleDevice {

    private static Handler handler = new Handler(Connect.getAppContext().getMainLooper());
    protected static ArrayList<BluetoothGattService> services = new ArrayList<>();
    static ArrayList<BluetoothGattCharacteristic> characteristics = new ArrayList<>();

    public abstract void sendCommand(int command);

    public abstract void sendText(String text);

    public abstract void syncDevice();
    public abstract void requestData();
    public abstract void startSession();
    public abstract void requestBattery();
    public abstract void readData();
    public abstract void sendUserProfile();
    public abstract void resetDevice();
    public abstract void stopBloodPressure();
    public abstract void startBloodPressure();


    protected abstract String getWriteCharacteristicUuid();


    private Runnable createWriteTask(byte[] data) {
        return new WriteCharacteristicTask(this, data);
    }

    private Runnable createWriteAndEnableTask(byte[] data) {
        return new WriteAndEnableTask(this, data);
    }

    /**
     * Posting rather than writing directly keeps writes on the main looper's queue, in order with
     * the connect and reset tasks.
     */
    protected void write(byte[] data) {
        handler.post(createWriteTask(data));
    }

    protected void writeAndEnable(byte[] data) {
        handler.post(createWriteAndEnableTask(data));
    }

    /**
     * Linear search by UUID that returns the first match, or null if no such characteristic was
     * discovered or the lookup throws.
     */
    static BluetoothGattCharacteristic findCharacteristic(UUID uuid) {
        try {
            if (characteristics != null) {
                for (BluetoothGattCharacteristic gattCharacteristic : characteristics) {
                    if (gattCharacteristic.getUuid().equals(uuid)) {
                        return gattCharacteristic;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
