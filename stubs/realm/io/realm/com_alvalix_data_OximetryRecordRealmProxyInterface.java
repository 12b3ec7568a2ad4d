// Part of the Realm stand-in (see RealmObject): the accessors of the data class OximetryRecord,
// under the names that Realm gives them.
package io.realm;

public interface com_alvalix_data_OximetryRecordRealmProxyInterface {
    String realmGet$userId();
    void realmSet$userId(String value);
    void realmSet$currentTime(long value);
    long realmGet$currentTime();
    void realmSet$oximetry(Integer value);
    Integer realmGet$oximetry();
}
