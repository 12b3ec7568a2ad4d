/*
 * Keeps per-device app settings as one Realm object with six stored fields. Each public method
 * forwards to the realmGet$ or realmSet$ method of a field whose name does not match the accessor.
 * As a result, each stored column carries a different meaning in calling code than its field name
 * suggests.
 */
package com.alvalix.data;

import io.realm.RealmObject;
import io.realm.com_alvalix_data_DeviceSettingsRealmProxyInterface;

/**
 * All fields are primitives or Strings. goal and progress read 0 and the flags read false until
 * set, and none can hold null. The fields keep their stored column names; the accessors are named
 * for what AppStatus keeps in them.
 */
public class DeviceSettings extends RealmObject implements com_alvalix_data_DeviceSettingsRealmProxyInterface {

    private String deviceName;
    private String deviceAddress;
    private int goal;
    private boolean notificationsEnabled;
    private boolean autoSync;
    private int progress;

    /**
     * Reads deviceAddress. setUserId writes that same field, so a value set here also comes back
     * from realmGet$deviceAddress.
     */
    public String getUserId() {
        return realmGet$deviceAddress();
    }

    public void setUserId(String userId) {
        realmSet$deviceAddress(userId);
    }

    /**
     * Reads deviceName, not deviceAddress. Swapping the two accessor pairs would swap the user id
     * and MAC address in storage.
     */
    public String getMacAddress() {
        return realmGet$deviceName();
    }

    public void setMacAddress(String macAddress) {
        realmSet$deviceName(macAddress);
    }

    /**
     * This is backed by goal, an int, so a PIN with leading zeros such as 0042 comes back as 42.
     */
    public int getPinCode() {
        return realmGet$goal();
    }

    public void setPinCode(int pinCode) {
        realmSet$goal(pinCode);
    }

    /**
     * This is backed by autoSync, while isLogged below is backed by notificationsEnabled.
     */
    public boolean isTermsAccepted() {
        return realmGet$autoSync();
    }

    public void setTermsAccepted(boolean accepted) {
        realmSet$autoSync(accepted);
    }

    public boolean isLogged() {
        return realmGet$notificationsEnabled();
    }

    public void setLogged(boolean logged) {
        realmSet$notificationsEnabled(logged);
    }

    /**
     * This is backed by progress; like goal, it is an int that reads 0 when never set.
     */
    public int getSkinColor() {
        return realmGet$progress();
    }

    public void setSkinColor(int skinColor) {
        realmSet$progress(skinColor);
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
