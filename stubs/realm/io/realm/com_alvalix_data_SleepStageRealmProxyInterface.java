// Part of the Realm stand-in (see RealmObject): the accessors of the data class SleepStage,
// under the names that Realm gives them.
package io.realm;

public interface com_alvalix_data_SleepStageRealmProxyInterface {
    Integer realmGet$sleepType();
    String realmGet$userId();
    void realmSet$enterSleep(long value);
    void realmSet$userId(String value);
    void realmSet$duration(Integer value);
    long realmGet$enterSleep();
    void realmSet$sleepType(Integer value);
    Integer realmGet$duration();
}
