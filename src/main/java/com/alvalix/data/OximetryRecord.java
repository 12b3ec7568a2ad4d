/*
 * Holds one blood-oxygen reading for a user, with a time, as a Realm object that Gson maps to
 * JSON. Setters forward to realmSet$ methods, and copy builds a detached duplicate from the three
 * stored values.
 */
package com.alvalix.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_alvalix_data_OximetryRecordRealmProxyInterface;

public class OximetryRecord extends RealmObject implements com_alvalix_data_OximetryRecordRealmProxyInterface {

    @SerializedName("user_id")
    private String userId;

    /**
     * Boxed, so null means no reading. The value is read back only through realmGet$oximetry().
     */
    @SerializedName("oximetry")
    private Integer oximetry;

    /**
     * A primitive long under the key curr_time, so it reads 0 until set, and copy carries that 0
     * across.
     */
    @SerializedName("curr_time")
    private long currentTime;

    /**
     * Returns a new, unmanaged instance with all three fields copied.
     */
    public static OximetryRecord copy(OximetryRecord record) {
        // Because it is built with new, the copy is unmanaged and independent of the source's
        // Realm. A null record argument throws NullPointerException at the first read.
        OximetryRecord copyRecord = new OximetryRecord();
        copyRecord.setUserId(record.realmGet$userId());
        // The boxed value passes through as-is, so an absent reading stays null in the copy.
        copyRecord.setOximetry(record.realmGet$oximetry());
        copyRecord.setCurrentTime(record.getCurrentTime());
        return copyRecord;
    }

    public long getCurrentTime() {
        return realmGet$currentTime();
    }

    public void setCurrentTime(long currentTime) {
        realmSet$currentTime(currentTime);
    }

    public void setOximetry(Integer oximetry) {
        realmSet$oximetry(oximetry);
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$currentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    public long realmGet$currentTime() {
        return currentTime;
    }

    @Override
    public void realmSet$oximetry(Integer oximetry) {
        this.oximetry = oximetry;
    }

    @Override
    public Integer realmGet$oximetry() {
        return oximetry;
    }
}
