/*
 * Holds one heart-rate reading for a user (a high value, a low value and a time) as a Realm object
 * that Gson maps to JSON. The public accessors forward to the realmGet$ and realmSet$ methods, and
 * copy uses them to build a detached duplicate.
 */
package com.alvalix.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_alvalix_data_HeartRateRecordRealmProxyInterface;

public class HeartRateRecord extends RealmObject implements com_alvalix_data_HeartRateRecordRealmProxyInterface {

    @SerializedName("user_id")
    private String userId;

    /**
     * high and low are boxed Integers, so either may be null, and copy passes that null through
     * unchanged.
     */
    @SerializedName("high")
    private Integer high;

    @SerializedName("low")
    private Integer low;

    /**
     * Serialized under the key curr_time. It is a primitive long that reads 0 until set.
     */
    @SerializedName("curr_time")
    private long currentTime;

    /**
     * Returns a new, unmanaged instance with all four fields copied.
     */
    public static HeartRateRecord copy(HeartRateRecord record) {
        // An instance created with new is unmanaged in Realm, so the copy can be changed or kept
        // without touching the source's Realm. A null record argument throws NullPointerException
        // on the next line.
        HeartRateRecord copyRecord = new HeartRateRecord();
        // There is no public getUserId, so the copy reads the source's user id through
        // realmGet$userId directly.
        copyRecord.setUserId(record.realmGet$userId());
        copyRecord.setHigh(record.getHigh());
        copyRecord.setLow(record.getLow());
        copyRecord.setCurrentTime(record.getCurrentTime());
        return copyRecord;
    }

    public long getCurrentTime() {
        return realmGet$currentTime();
    }

    public void setCurrentTime(long currentTime) {
        realmSet$currentTime(currentTime);
    }

    public Integer getHigh() {
        return realmGet$high();
    }

    public void setHigh(Integer high) {
        realmSet$high(high);
    }

    public Integer getLow() {
        return realmGet$low();
    }

    public void setLow(Integer low) {
        realmSet$low(low);
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    @Override
    public Integer realmGet$low() {
        return low;
    }

    @Override
    public Integer realmGet$high() {
        return high;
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
    public void realmSet$high(Integer high) {
        this.high = high;
    }

    @Override
    public long realmGet$currentTime() {
        return currentTime;
    }

    @Override
    public void realmSet$low(Integer low) {
        this.low = low;
    }
}
