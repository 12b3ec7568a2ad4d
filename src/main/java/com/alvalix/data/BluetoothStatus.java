/*
 * A plain Gson payload, not a Realm object, that reports Bluetooth state, usage status and a
 * battery value. Every field starts at false or 0, and only usageStatus can be read back.
 */
package com.alvalix.data;

import com.google.gson.annotations.SerializedName;

public class BluetoothStatus {

    @SerializedName("bluetooth")
    private boolean bluetooth = false;

    @SerializedName("usage_status")
    private boolean usageStatus = false;

    @SerializedName("battery")
    private int battery = 0;

    public BluetoothStatus() {

    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public boolean isUsageStatus() {
        return usageStatus;
    }

    public void setUsageStatus(boolean usageStatus) {
        this.usageStatus = usageStatus;
    }

    public void setBluetooth(boolean bluetooth) {
        this.bluetooth = bluetooth;
    }
}
