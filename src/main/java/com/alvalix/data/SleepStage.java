/*
 * Describes one stage within a user's sleep (a type code, a duration and a start time) as a Realm
 * object that Gson maps to JSON. The accessors forward to realmGet$ and realmSet$ methods, and
 * copy uses them to build a detached duplicate.
 */
package com.alvalix.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_alvalix_data_SleepStageRealmProxyInterface;

public class SleepStage extends RealmObject implements com_alvalix_data_SleepStageRealmProxyInterface {

    @SerializedName("user_id")
    private String userId;

    /**
     * An Integer code whose values this class does not define. It is stored and copied as given,
     * including null.
     */
    @SerializedName("sleep_type")
    private Integer sleepType;

    /**
     * This is a boxed Integer, so it is null when absent.
     */
    @SerializedName("duration")
    private Integer duration;

    /**
     * Serialized under enter_sleep, the same key SleepSession uses. It is a primitive long that
     * reads 0 until set.
     */
    @SerializedName("enter_sleep")
    private long enterSleep;

    public SleepStage() {

    }

    /**
     * Copies the four fields into a new, unmanaged instance. A null argument throws
     * NullPointerException, and any field added later must be copied here too.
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
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public long getEnterSleep() {
        return realmGet$enterSleep();
    }

    public void setEnterSleep(long enterSleep) {
        realmSet$enterSleep(enterSleep);
    }

    public Integer getDuration() {
        return realmGet$duration();
    }

    public void setDuration(Integer duration) {
        realmSet$duration(duration);
    }

    public Integer getSleepType() {
        return realmGet$sleepType();
    }

    public void setSleepType(Integer sleepType) {
        realmSet$sleepType(sleepType);
    }

    @Override
    public Integer realmGet$sleepType() {
        return sleepType;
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
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$duration(Integer duration) {
        this.duration = duration;
    }

    @Override
    public long realmGet$enterSleep() {
        return enterSleep;
    }

    @Override
    public void realmSet$sleepType(Integer sleepType) {
        this.sleepType = sleepType;
    }

    @Override
    public Integer realmGet$duration() {
        return duration;
    }



}
