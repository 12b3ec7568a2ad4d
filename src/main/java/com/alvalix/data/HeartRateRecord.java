package com.alvalix.data;

import io.realm.RealmObject;
import io.realm.y;

public class HeartRateRecord extends RealmObject implements y {

    @com.google.gson.annotations.SerializedName("user_id")
    private String userId;

    @com.google.gson.annotations.SerializedName("high")
    private Integer high;

    @com.google.gson.annotations.SerializedName("low")
    private Integer low;

    /**
     * high and low are boxed and may be null, but currentTime is primitive and reads 0 until set.
     */
    @com.google.gson.annotations.SerializedName("curr_time")
    private long currentTime;

    /**
     * Returns a new, unmanaged instance with all four fields copied.
     */
    public static HeartRateRecord copy(HeartRateRecord record) {
        HeartRateRecord copyRecord = new HeartRateRecord();
        copyRecord.setUserId(record.a());
        copyRecord.setHigh(record.getHigh());
        copyRecord.setLow(record.getLow());
        copyRecord.setCurrentTime(record.getCurrentTime());
        return copyRecord;
    }

    public long getCurrentTime() {
        return d();
    }

    public void setCurrentTime(long currentTime) {
        b(currentTime);
    }

    public Integer getHigh() {
        return R();
    }

    public void setHigh(Integer high) {
        // The Integer argument picks b(Integer). An int literal such as b(72) would widen to
        // b(long) and set currentTime instead.
        b(high);
    }

    public Integer getLow() {
        return D();
    }

    public void setLow(Integer low) {
        j(low);
    }

    public void setUserId(String userId) {
        a(userId);
    }

    @Override
    public Integer D() {
        return low;
    }

    @Override
    public Integer R() {
        return high;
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
    public void b(Integer high) {
        this.high = high;
    }

    @Override
    public long d() {
        return currentTime;
    }

    @Override
    public void j(Integer low) {
        this.low = low;
    }
}
