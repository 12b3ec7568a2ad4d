package com.alvalix.data;

import io.realm.RealmObject;
import io.realm.Y;

public class SleepStage extends RealmObject implements Y {

    @com.google.gson.annotations.SerializedName("user_id")
    private String userId;

    @com.google.gson.annotations.SerializedName("sleep_type")
    private Integer sleepType;

    @com.google.gson.annotations.SerializedName("duration")
    private Integer duration;

    @com.google.gson.annotations.SerializedName("enter_sleep")
    private long enterSleep;

    public SleepStage() {

    }

    /**
     * Returns a new, unmanaged instance with all four fields copied. A null argument throws
     * NullPointerException.
     */
    public static SleepStage copy(SleepStage sleepStage) {
        SleepStage copySleepStage = new SleepStage();
        copySleepStage.setUserId(sleepStage.getUserId());
        copySleepStage.setSleepType(sleepStage.getSleepType());
        copySleepStage.setDuration(sleepStage.getDuration());
        copySleepStage.setEnterSleep(sleepStage.getEnterSleep());
        return copySleepStage;
    }

    public String getUserId() {
        return a();
    }

    public void setUserId(String userId) {
        a(userId);
    }

    public long getEnterSleep() {
        return f();
    }

    public void setEnterSleep(long enterSleep) {
        // Calls a(long). The String overload sets userId, so only a long argument reaches
        // enterSleep.
        a(enterSleep);
    }

    public Integer getDuration() {
        return r();
    }

    public void setDuration(Integer duration) {
        // c(Integer) writes duration, while sleepType goes through i(Integer).
        c(duration);
    }

    public Integer getSleepType() {
        return L();
    }

    public void setSleepType(Integer sleepType) {
        i(sleepType);
    }

    @Override
    public Integer L() {
        return sleepType;
    }

    @Override
    public String a() {
        return userId;
    }

    @Override
    public void a(long enterSleep) {
        this.enterSleep = enterSleep;
    }

    @Override
    public void a(String userId) {
        this.userId = userId;
    }

    @Override
    public void c(Integer duration) {
        this.duration = duration;
    }

    @Override
    public long f() {
        return enterSleep;
    }

    @Override
    public void i(Integer sleepType) {
        this.sleepType = sleepType;
    }

    @Override
    public Integer r() {
        return duration;
    }



}
