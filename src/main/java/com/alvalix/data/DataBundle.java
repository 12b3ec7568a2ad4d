/*
 * Groups a device id, a user name and a type string with links to a device description and to one
 * sleep session, sleep stage, activity summary, heart rate record and oximetry record. All of this
 * is stored together as a single Realm object. Each link field holds a reference to another Realm
 * object instead of copying its values. Some links, such as deviceInfo and activitySummary, have a
 * public setter but can only be read back through realmGet$.
 */
package com.alvalix.data;

import io.realm.RealmObject;
import io.realm.com_alvalix_data_DataBundleRealmProxyInterface;

/**
 * Holds one of each record for a device and user, each as a reference. heartRateRecord is reached
 * only through realmSet$heartRateRecord and realmGet$heartRateRecord.
 */
public class DataBundle extends RealmObject implements com_alvalix_data_DataBundleRealmProxyInterface {

    /**
     * This is written through setDeviceId and read only through realmGet$deviceId, because there
     * is no public getter.
     */
    private String deviceId;

    private String userName;

    /**
     * A free-form String with no check on its value. Nothing in this class ties it to which record
     * links are set.
     */
    private String type;

    /**
     * Any of the record links may be null, because nothing here requires them to be set before the
     * bundle is used.
     */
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

    /**
     * Only writing is public here; the linked DeviceInfo is read back through realmGet$deviceInfo.
     */
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        realmSet$deviceInfo(deviceInfo);
    }

    public SleepSession getSleepSession() {
        return realmGet$sleepSession();
    }

    public void setSleepSession(SleepSession sleepSession) {
        realmSet$sleepSession(sleepSession);
    }

    public SleepStage getSleepStage() {
        return realmGet$sleepStage();
    }

    public void setSleepStage(SleepStage sleepStage) {
        realmSet$sleepStage(sleepStage);
    }

    public OximetryRecord getOximetryRecord() {
        return oximetryRecord;
    }

    public void setOximetryRecord(OximetryRecord oximetryRecord) {
        this.oximetryRecord = oximetryRecord;
    }

    /**
     * As with the device link, activitySummary has no public getter and is read back through
     * realmGet$activitySummary.
     */
    public void setActivitySummary(ActivitySummary activitySummary) {

        realmSet$activitySummary(activitySummary);
    }

    public void setDeviceId(String deviceId) {
        realmSet$deviceId(deviceId);
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    @Override
    public ActivitySummary realmGet$activitySummary() {
        return activitySummary;
    }

    @Override
    public SleepStage realmGet$sleepStage() {
        return sleepStage;
    }

    @Override
    public String realmGet$deviceId() {
        return deviceId;
    }

    @Override
    public void realmSet$activitySummary(ActivitySummary activitySummary) {
        this.activitySummary = activitySummary;
    }

    @Override
    public void realmSet$deviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void realmSet$heartRateRecord(HeartRateRecord heartRateRecord) {
        this.heartRateRecord = heartRateRecord;
    }

    @Override
    public void realmSet$sleepSession(SleepSession sleepSession) {
        this.sleepSession = sleepSession;
    }

    @Override
    public void realmSet$sleepStage(SleepStage sleepStage) {
        this.sleepStage = sleepStage;
    }

    @Override
    public void realmSet$deviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public HeartRateRecord realmGet$heartRateRecord() {
        return heartRateRecord;
    }

    @Override
    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    @Override
    public String realmGet$userName() {
        return userName;
    }

    @Override
    public DeviceInfo realmGet$deviceInfo() {
        return deviceInfo;
    }

    @Override
    public SleepSession realmGet$sleepSession() {
        return sleepSession;
    }
}
