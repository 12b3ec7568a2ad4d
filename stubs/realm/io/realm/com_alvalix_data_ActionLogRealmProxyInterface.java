// Part of the Realm stand-in (see RealmObject): the accessors of the data class ActionLog,
// under the names that Realm gives them.
package io.realm;

public interface com_alvalix_data_ActionLogRealmProxyInterface {
    String realmGet$action();
    Integer realmGet$pushedAt();
    String realmGet$userId();
    void realmSet$userId(String value);
    void realmSet$time(String value);
    void realmSet$date(String value);
    String realmGet$date();
    String realmGet$time();
    void realmSet$pushedAt(Integer value);
    void realmSet$action(String value);
}
