package com.alvalix.data;

import io.realm.RealmObject;
import io.realm.g;

/**
 * All fields are primitives or Strings. goal and progress read 0 and the flags read false until
 * set, and none can hold null.
 */
public class DeviceSettings extends RealmObject implements g {

    private String deviceName;
    private String deviceAddress;
    private int goal;
    private boolean notificationsEnabled;
    private boolean autoSync;
    private int progress;

    public String getDeviceAddress() {
        return F();
    }

    public void setDeviceAddress(String deviceAddress) {
        h(deviceAddress);
    }

    public String getDeviceName() {
        return i();
    }

    public void setDeviceName(String deviceName) {
        j(deviceName);
    }

    public int getGoal() {
        return K();
    }

    public void setGoal(int goalSteps) {
        // The goalSteps argument lands in goal through c(int).
        c(goalSteps);
    }

    public boolean isAutoSync() {
        return s();
    }

    public void setAutoSync(boolean sync) {
        b(sync);
    }

    public boolean isNotificationsEnabled() {
        return qa();
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        a(notificationsEnabled);
    }

    public int getProgress() {
        return S();
    }

    public void setProgress(int progress) {
        // This resolves to a(int) and sets progress. A call such as a(true) picks a(boolean) and
        // changes notificationsEnabled instead.
        a(progress);
    }

    @Override
    public String F() {
        return deviceAddress;
    }

    @Override
    public int K() {
        return goal;
    }

    @Override
    public int S() {
        return progress;
    }

    @Override
    public void a(int progress) {
        this.progress = progress;
    }

    @Override
    public void a(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    @Override
    public void b(boolean autoSync) {
        this.autoSync = autoSync;
    }

    @Override
    public void c(int goal) {
        this.goal = goal;
    }

    @Override
    public void h(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    @Override
    public String i() {
        return deviceName;
    }

    @Override
    public void j(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public boolean qa() {
        return notificationsEnabled;
    }

    @Override
    public boolean s() {
        return autoSync;
    }
}
