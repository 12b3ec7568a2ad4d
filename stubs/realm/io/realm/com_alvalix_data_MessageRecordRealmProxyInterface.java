// Part of the Realm stand-in (see RealmObject): the accessors of the data class MessageRecord,
// under the names that Realm gives them.
package io.realm;

public interface com_alvalix_data_MessageRecordRealmProxyInterface {
    long realmGet$currentTime();
    String realmGet$message();
    void realmSet$currentTime(long value);
    void realmSet$message(String value);
}
