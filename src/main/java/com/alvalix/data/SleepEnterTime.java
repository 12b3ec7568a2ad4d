package com.alvalix.data;

import io.realm.RealmObject;
import io.realm.W;

public class SleepEnterTime extends RealmObject implements W {

    /**
     * Primitive long, so it reads 0 until f(long) sets it and is never null.
     */
    @com.google.gson.annotations.SerializedName("enter_sleep_time")
    private long enterSleepTime;

    @Override
    public long U() {
        return enterSleepTime;
    }

    @Override
    public void f(long enterSleepTime) {
        this.enterSleepTime = enterSleepTime;
    }
}
