package com.alvalix.data;

import io.realm.RealmObject;
import io.realm.r;

/**
 * Holds one of each record for a device and user, each as a reference. heartRateRecord is reached
 * only through a(HeartRateRecord) and ba().
 */
public class DataBundle extends RealmObject implements r {

    private String deviceId;

    private String userName;

    private String type;

    private DeviceInfo deviceInfo;
    private SleepSession sleepSession;
    private SleepStage sleepStage;
    private ActivitySummary activitySummary;
    private HeartRateRecord heartRateRecord;
    private OximetryRecord oximetryRecord;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {

        // The argument's static type picks one of six a() overloads. A bare null here would be an
        // ambiguous call and would not compile.
        a(deviceInfo);
    }

    public SleepSession getSleepSession() {
        return t();
    }

    public void setSleepSession(SleepSession sleepSession) {
        a(sleepSession);
    }

    public SleepStage getSleepStage() {
        return H();
    }

    public void setSleepStage(SleepStage sleepStage) {
        a(sleepStage);
    }

    public OximetryRecord getOximetryRecord() {
        return oximetryRecord;
    }

    public void setOximetryRecord(OximetryRecord oximetryRecord) {
        this.oximetryRecord = oximetryRecord;
    }

    public void setActivitySummary(ActivitySummary activitySummary) {

        a(activitySummary);
    }

    public void setDeviceId(String deviceId) {
        a(deviceId);
    }

    public String getUserName() {
        return e();
    }

    public void setUserName(String userName) {
        c(userName);
    }

    @Override
    public ActivitySummary G() {
        return activitySummary;
    }

    @Override
    public SleepStage H() {
        return sleepStage;
    }

    @Override
    public String a() {
        return deviceId;
    }

    @Override
    public void a(ActivitySummary activitySummary) {
        this.activitySummary = activitySummary;
    }

    @Override
    public void a(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void a(HeartRateRecord heartRateRecord) {
        this.heartRateRecord = heartRateRecord;
    }

    @Override
    public void a(SleepSession sleepSession) {
        this.sleepSession = sleepSession;
    }

    @Override
    public void a(SleepStage sleepStage) {
        this.sleepStage = sleepStage;
    }

    /**
     * The String overload of a() writes deviceId, while the other a() overloads write the nested
     * records.
     */
    @Override
    public void a(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public HeartRateRecord ba() {
        return heartRateRecord;
    }

    @Override
    public void c(String userName) {
        this.userName = userName;
    }

    @Override
    public String e() {
        return userName;
    }

    @Override
    public DeviceInfo m() {
        return deviceInfo;
    }

    @Override
    public SleepSession t() {
        return sleepSession;
    }
}
