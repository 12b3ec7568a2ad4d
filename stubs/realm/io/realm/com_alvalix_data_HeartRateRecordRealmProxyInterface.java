// Part of the Realm stand-in (see RealmObject): the accessors of the data class HeartRateRecord,
// under the names that Realm gives them.
package io.realm;

public interface com_alvalix_data_HeartRateRecordRealmProxyInterface {
    Integer realmGet$low();
    Integer realmGet$high();
    String realmGet$userId();
    void realmSet$userId(String value);
    void realmSet$currentTime(long value);
    void realmSet$high(Integer value);
    long realmGet$currentTime();
    void realmSet$low(Integer value);
}
