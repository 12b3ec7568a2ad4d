// Part of the Realm stand-in (see RealmObject): the accessors of the data class SleepSession,
// under the names that Realm gives them.
package io.realm;

public interface com_alvalix_data_SleepSessionRealmProxyInterface {
    long realmGet$outSleep();
    String realmGet$deepShallow();
    Integer realmGet$deepSleepTime();
    Integer realmGet$lightSleepTime();
    String realmGet$userId();
    void realmSet$enterSleep(long value);
    void realmSet$sleepQuality(Integer value);
    void realmSet$userId(String value);
    void realmSet$outSleep(long value);
    long realmGet$enterSleep();
    void realmSet$deepSleepTime(Integer value);
    void realmSet$totalSleep(Integer value);
    Integer realmGet$sleepQuality();
    Integer realmGet$awakeTimes();
    void realmSet$awakeTimes(Integer value);
    void realmSet$deepShallow(String value);
    void realmSet$lightSleepTime(Integer value);
    Integer realmGet$totalSleep();
}
