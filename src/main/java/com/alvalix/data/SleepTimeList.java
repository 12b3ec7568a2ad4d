/*
 * Keeps a Realm list of SleepEnterTime entries together with an updatedAt long. The list has only
 * a getter, and in an unmanaged instance it stays null because nothing here assigns it.
 */
package com.alvalix.data;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_alvalix_data_SleepTimeListRealmProxyInterface;

public class SleepTimeList extends RealmObject implements com_alvalix_data_SleepTimeListRealmProxyInterface {

    private RealmList<SleepEnterTime> sleepTimes;
    private long updatedAt;

    @Override
    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public RealmList realmGet$sleepTimes(){
        return sleepTimes;
    }

    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }
}
