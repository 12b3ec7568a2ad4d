package com.alvalix.data;

import io.realm.RealmObject;
import io.realm.com_alvalix_data_DeviceSettingsRealmProxyInterface;

/**
 * All fields are primitives or Strings. goal and progress read 0 and the flags read false until
 * set, and none can hold null.
 */
public class DeviceSettings extends RealmObject implements com_alvalix_data_DeviceSettingsRealmProxyInterface {

    private String deviceName;
    private String deviceAddress;
    private int goal;
    private boolean notificationsEnabled;
    private boolean autoSync;
    private int progress;

    public String getDeviceAddress() {
        return realmGet$deviceAddress();
    }

    public void setDeviceAddress(String deviceAddress) {
        realmSet$deviceAddress(deviceAddress);
    }

    public String getDeviceName() {
        return realmGet$deviceName();
    }

    public void setDeviceName(String deviceName) {
        realmSet$deviceName(deviceName);
    }

    public int getGoal() {
        return realmGet$goal();
    }

    public void setGoal(int goalSteps) {
        realmSet$goal(goalSteps);
    }

    public boolean isAutoSync() {
        return realmGet$autoSync();
    }

    public void setAutoSync(boolean sync) {
        realmSet$autoSync(sync);
    }

    public boolean isNotificationsEnabled() {
        return realmGet$notificationsEnabled();
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        realmSet$notificationsEnabled(notificationsEnabled);
    }

    public int getProgress() {
        return realmGet$progress();
    }

    public void setProgress(int progress) {
        realmSet$progress(progress);
    }

    @Override
    public String realmGet$deviceAddress() {
        return deviceAddress;
    }

    @Override
    public int realmGet$goal() {
        return goal;
    }

    @Override
    public int realmGet$progress() {
        return progress;
    }

    @Override
    public void realmSet$progress(int progress) {
        this.progress = progress;
    }

    @Override
    public void realmSet$notificationsEnabled(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    @Override
    public void realmSet$autoSync(boolean autoSync) {
        this.autoSync = autoSync;
    }

    @Override
    public void realmSet$goal(int goal) {
        this.goal = goal;
    }

    @Override
    public void realmSet$deviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    @Override
    public String realmGet$deviceName() {
        return deviceName;
    }

    @Override
    public void realmSet$deviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public boolean realmGet$notificationsEnabled() {
        return notificationsEnabled;
    }

    @Override
    public boolean realmGet$autoSync() {
        return autoSync;
    }
}
