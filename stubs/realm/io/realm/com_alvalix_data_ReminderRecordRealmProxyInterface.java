// Part of the Realm stand-in (see RealmObject): the accessors of the data class ReminderRecord,
// under the names that Realm gives them.
package io.realm;

public interface com_alvalix_data_ReminderRecordRealmProxyInterface {
    String realmGet$userId();
    void realmSet$active(Boolean value);
    void realmSet$userId(String value);
    void realmSet$time(String value);
    String realmGet$message();
    void realmSet$message(String value);
    Boolean realmGet$active();
    String realmGet$time();
    void realmSet$repeating(String value);
    String realmGet$repeating();
    String realmGet$reminderId();
    void realmSet$reminderId(String value);
}
