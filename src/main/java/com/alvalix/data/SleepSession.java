/*
 * Describes one sleep session for a user as a Realm object that Gson maps to JSON. It holds when
 * sleep began and ended, total, deep and light durations, a deep_shalow string, an awake count and
 * a quality score. Every public getter and setter forwards to its realmGet$ or realmSet$ method.
 * copy chains those getters into setters on a new instance to make a detached duplicate. The two
 * time bounds are primitive longs and the rest are boxed types or Strings, which decides whether
 * an unset value reads 0 or null.
 */
package com.alvalix.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_alvalix_data_SleepSessionRealmProxyInterface;

public class SleepSession extends RealmObject implements com_alvalix_data_SleepSessionRealmProxyInterface {

    @SerializedName("user_id")
    private String userId;

    /**
     * enterSleep and outSleep are primitive longs, so an unset bound reads 0 rather than null.
     * Nothing here checks that outSleep comes after enterSleep.
     */
    @SerializedName("enter_sleep")
    private long enterSleep;

    @SerializedName("out_sleep")
    private long outSleep;

    /**
     * The value is stored as given. Nothing here keeps totalSleep equal to deep plus light time,
     * so the caller must set all three consistently.
     */
    @SerializedName("total_sleep")
    private Integer totalSleep;

    @SerializedName("deep_sleep_time")
    private Integer deepSleepTime;

    @SerializedName("light_sleep_time")
    private Integer lightSleepTime;

    /**
     * The Gson key is deep_shalow while the field is deepShallow. Changing the key breaks matching
     * with JSON that uses it.
     */
    @SerializedName("deep_shalow")
    private String deepShallow;

    @SerializedName("awake_times")
    private Integer awakeTimes;

    /**
     * This is a boxed Integer with no range check, so any int or null is accepted.
     */
    @SerializedName("sleep_quality")
    private Integer sleepQuality;

    /**
     * This public no-argument constructor leaves every field at its default. Realm and Gson can
     * both create instances through it, and copy relies on it.
     */
    public SleepSession() {

    }

    /**
     * Copies all nine fields into a new, unmanaged SleepSession through the public accessors. A
     * field added to the class must also be copied here, or the copy leaves it at its default. A
     * null argument throws NullPointerException at the first getter call.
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
        // The long fields copy as values, so an unset source gives 0 in the copy, while the boxed
        // fields above carry null across.
        copySleepSession.setEnterSleep(sleepSession.getEnterSleep());
        copySleepSession.setOutSleep(sleepSession.getOutSleep());
        return copySleepSession;
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public long getOutSleep() {
        return realmGet$outSleep();
    }

    public void setOutSleep(long outSleep) {
        realmSet$outSleep(outSleep);
    }

    public long getEnterSleep() {
        return realmGet$enterSleep();
    }

    public void setEnterSleep(long enterSleep) {
        realmSet$enterSleep(enterSleep);
    }

    public Integer getTotalSleep() {
        return realmGet$totalSleep();
    }

    public void setTotalSleep(Integer totalSleep) {
        realmSet$totalSleep(totalSleep);
    }

    public Integer getDeepSleepTime() {
        return realmGet$deepSleepTime();
    }

    public void setDeepSleepTime(Integer deepSleepTime) {
        realmSet$deepSleepTime(deepSleepTime);
    }

    public Integer getLightSleepTime() {
        return realmGet$lightSleepTime();
    }

    public void setLightSleepTime(Integer lightSleepTime) {
        realmSet$lightSleepTime(lightSleepTime);
    }

    public String getDeepShallow() {
        return realmGet$deepShallow();
    }

    public void setDeepShallow(String deepShallow) {
        realmSet$deepShallow(deepShallow);
    }

    public Integer getAwakeTimes() {
        return realmGet$awakeTimes();
    }

    public void setAwakeTimes(Integer awakeTimes) {
        realmSet$awakeTimes(awakeTimes);
    }

    public Integer getSleepQuality() {
        return realmGet$sleepQuality();
    }

    public void setSleepQuality(Integer sleepQuality) {
        realmSet$sleepQuality(sleepQuality);
    }


    @Override
    public long realmGet$outSleep() {
        return outSleep;
    }

    @Override
    public String realmGet$deepShallow() {
        return deepShallow;
    }

    @Override
    public Integer realmGet$deepSleepTime() {
        return deepSleepTime;
    }

    @Override
    public Integer realmGet$lightSleepTime() {
        return lightSleepTime;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$enterSleep(long enterSleep) {
        this.enterSleep = enterSleep;
    }

    @Override
    public void realmSet$sleepQuality(Integer sleepQuality) {
        this.sleepQuality = sleepQuality;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$outSleep(long outSleep) {
        this.outSleep = outSleep;
    }

    @Override
    public long realmGet$enterSleep() {
        return enterSleep;
    }

    @Override
    public void realmSet$deepSleepTime(Integer deepSleepTime) {
        this.deepSleepTime = deepSleepTime;
    }

    @Override
    public void realmSet$totalSleep(Integer totalSleep) {
        this.totalSleep = totalSleep;
    }

    @Override
    public Integer realmGet$sleepQuality() {
        return sleepQuality;
    }

    @Override
    public Integer realmGet$awakeTimes() {
        return awakeTimes;
    }

    @Override
    public void realmSet$awakeTimes(Integer awakeTimes) {
        this.awakeTimes = awakeTimes;
    }

    @Override
    public void realmSet$deepShallow(String deepShallow) {
        this.deepShallow = deepShallow;
    }

    @Override
    public void realmSet$lightSleepTime(Integer lightSleepTime) {
        this.lightSleepTime = lightSleepTime;
    }

    @Override
    public Integer realmGet$totalSleep() {
        return totalSleep;
    }

}
