package com.alvalix.data;

import io.realm.RealmObject;
import io.realm.w;

public class OximetryRecord extends RealmObject implements w {

    @com.google.gson.annotations.SerializedName("user_id")
    private String userId;

    /**
     * Boxed, so null means no reading. The value is read back only through v().
     */
    @com.google.gson.annotations.SerializedName("oximetry")
    private Integer oximetry;

    /**
     * Primitive long, so it reads 0 until set and is never null.
     */
    @com.google.gson.annotations.SerializedName("curr_time")
    private long currentTime;

    /**
     * Returns a new, unmanaged instance with all three fields copied.
     */
    public static OximetryRecord copy(OximetryRecord record) {
        OximetryRecord copyRecord = new OximetryRecord();
        copyRecord.setUserId(record.a());
        copyRecord.setOximetry(record.v());
        copyRecord.setCurrentTime(record.getCurrentTime());
        return copyRecord;
    }

    public long getCurrentTime() {
        return d();
    }

    public void setCurrentTime(long currentTime) {
        b(currentTime);
    }

    public void setOximetry(Integer oximetry) {
        l(oximetry);
    }

    public void setUserId(String userId) {
        a(userId);
    }

    @Override
    public String a() {
        return userId;
    }

    @Override
    public void a(String userId) {
        this.userId = userId;
    }

    @Override
    public void b(long currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    public long d() {
        return currentTime;
    }

    @Override
    public void l(Integer oximetry) {
        this.oximetry = oximetry;
    }

    @Override
    public Integer v() {
        return oximetry;
    }
}
