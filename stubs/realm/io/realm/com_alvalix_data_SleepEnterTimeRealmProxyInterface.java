// Part of the Realm stand-in (see RealmObject): the accessors of the data class SleepEnterTime,
// under the names that Realm gives them.
package io.realm;

public interface com_alvalix_data_SleepEnterTimeRealmProxyInterface {
    long realmGet$enterSleepTime();
    void realmSet$enterSleepTime(long value);
}
