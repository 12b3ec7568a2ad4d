package com.alvalix.data;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.U;

public class SleepTimeList extends RealmObject implements U{

    private RealmList<SleepEnterTime> sleepTimes;
    private long updatedAt;

    @Override
    public void d(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Returns the held list itself, so edits made through it change this object's list. It is null
     * until assigned.
     */
    @Override
    public RealmList da(){
        return sleepTimes;
    }

    @Override
    public long y() {
        return updatedAt;
    }
}
