package com.alvalix.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_alvalix_data_SleepEnterTimeRealmProxyInterface;

public class SleepEnterTime extends RealmObject implements com_alvalix_data_SleepEnterTimeRealmProxyInterface {

    /**
     * Primitive long, so it reads 0 until realmSet$enterSleepTime sets it and is never null.
     */
    @SerializedName("enter_sleep_time")
    private long enterSleepTime;

    @Override
    public long realmGet$enterSleepTime() {
        return enterSleepTime;
    }

    @Override
    public void realmSet$enterSleepTime(long enterSleepTime) {
        this.enterSleepTime = enterSleepTime;
    }
}
