// Part of the Realm stand-in (see RealmObject): the accessors of the data class SleepTimeList,
// under the names that Realm gives them.
package io.realm;

public interface com_alvalix_data_SleepTimeListRealmProxyInterface {
    void realmSet$updatedAt(long value);
    RealmList realmGet$sleepTimes();
    long realmGet$updatedAt();
}
