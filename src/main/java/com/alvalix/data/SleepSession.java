package com.alvalix.data;

import io.realm.RealmObject;
import io.realm.aa;

/**
 * enterSleep and outSleep are primitives that read 0 when unset. The other counts and the quality
 * are boxed and may be null.
 */
public class SleepSession extends RealmObject implements aa {

    @com.google.gson.annotations.SerializedName("user_id")
    private String userId;

    @com.google.gson.annotations.SerializedName("enter_sleep")
    private long enterSleep;

    @com.google.gson.annotations.SerializedName("out_sleep")
    private long outSleep;

    @com.google.gson.annotations.SerializedName("total_sleep")
    private Integer totalSleep;

    @com.google.gson.annotations.SerializedName("deep_sleep_time")
    private Integer deepSleepTime;

    @com.google.gson.annotations.SerializedName("light_sleep_time")
    private Integer lightSleepTime;

    @com.google.gson.annotations.SerializedName("deep_shalow")
    private String deepShallow;

    @com.google.gson.annotations.SerializedName("awake_times")
    private Integer awakeTimes;

    @com.google.gson.annotations.SerializedName("sleep_quality")
    private Integer sleepQuality;

    public SleepSession() {

    }

    /**
     * Builds a new, unmanaged instance by copying all nine fields. A null argument throws
     * NullPointerException. Boxed values carry over as the same references, and nulls stay null.
     */
    public static SleepSession copy(SleepSession sleepSession) {
        SleepSession copySleepSession = new SleepSession();
        copySleepSession.setUserId(sleepSession.getUserId());
        copySleepSession.setDeepShallow(sleepSession.getDeepShallow());
        copySleepSession.setAwakeTimes(sleepSession.getAwakeTimes());
        copySleepSession.setLightSleepTime(sleepSession.getLightSleepTime());
        copySleepSession.setDeepSleepTime(sleepSession.getDeepSleepTime());
        copySleepSession.setTotalSleep(sleepSession.getTotalSleep());
        copySleepSession.setSleepQuality(sleepSession.getSleepQuality());
        copySleepSession.setEnterSleep(sleepSession.getEnterSleep());
        copySleepSession.setOutSleep(sleepSession.getOutSleep());
        return copySleepSession;
    }

    public String getUserId() {
        return a();
    }

    public void setUserId(String userId) {
        a(userId);
    }

    public long getOutSleep() {
        return A();
    }

    public void setOutSleep(long outSleeep) {
        e(outSleeep);
    }

    public long getEnterSleep() {
        return f();
    }

    public void setEnterSleep(long enterSleeep) {
        // Calls a(long). a(Integer) sets sleepQuality and a(String) sets userId, so an int literal
        // such as a(80) widens to a(long) and sets enterSleep, not sleepQuality.
        a(enterSleeep);
    }

    public Integer getTotalSleep() {
        return u();
    }

    public void setTotalSleep(Integer totalSleep) {
        h(totalSleep);
    }

    public Integer getDeepSleepTime() {
        return J();
    }

    public void setDeepSleepTime(Integer deepSleepTime) {
        // f(Integer) writes deepSleepTime while f() reads enterSleep, so the same letter covers
        // two fields.
        f(deepSleepTime);
    }

    public Integer getLightSleepTime() {
        return T();
    }

    public void setLightSleepTime(Integer lightSleepTime) {
        o(lightSleepTime);
    }

    public String getDeepShallow() {
        return I();
    }

    public void setDeepShallow(String deepShallow) {
        n(deepShallow);
    }

    public Integer getAwakeTimes() {
        return l();
    }

    public void setAwakeTimes(Integer awakeTimes) {
        m(awakeTimes);
    }

    public Integer getSleepQuality() {
        return ja();
    }

    public void setSleepQuality(Integer sleepQuality) {
        // The Integer argument picks a(Integer). If it were unboxed to an int, the call would land
        // on a(long) and overwrite enterSleep.
        a(sleepQuality);
    }


    @Override
    public long A() {
        return outSleep;
    }

    @Override
    public String I() {
        return deepShallow;
    }

    @Override
    public Integer J() {
        return deepSleepTime;
    }

    @Override
    public Integer T() {
        return lightSleepTime;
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
    public void a(Integer sleepQuality) {
        this.sleepQuality = sleepQuality;
    }

    @Override
    public void a(String userId) {
        this.userId = userId;
    }

    @Override
    public void e(long outSleep) {
        this.outSleep = outSleep;
    }

    @Override
    public long f() {
        return enterSleep;
    }

    @Override
    public void f(Integer deepSleepTime) {
        this.deepSleepTime = deepSleepTime;
    }

    @Override
    public void h(Integer totalSleep) {
        this.totalSleep = totalSleep;
    }

    @Override
    public Integer ja() {
        return sleepQuality;
    }

    @Override
    public Integer l() {
        return awakeTimes;
    }

    @Override
    public void m(Integer awakeTimes) {
        this.awakeTimes = awakeTimes;
    }

    @Override
    public void n(String deepShallow) {
        this.deepShallow = deepShallow;
    }

    @Override
    public void o(Integer lightSleepTime) {
        this.lightSleepTime = lightSleepTime;
    }

    @Override
    public Integer u() {
        return totalSleep;
    }

}
