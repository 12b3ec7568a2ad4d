// Part of the Realm stand-in (see RealmObject): the accessors of the data class DeviceSettings,
// under the names that Realm gives them.
package io.realm;

public interface com_alvalix_data_DeviceSettingsRealmProxyInterface {
    String realmGet$deviceAddress();
    int realmGet$goal();
    int realmGet$progress();
    void realmSet$progress(int value);
    void realmSet$notificationsEnabled(boolean value);
    void realmSet$autoSync(boolean value);
    void realmSet$goal(int value);
    void realmSet$deviceAddress(String value);
    String realmGet$deviceName();
    void realmSet$deviceName(String value);
    boolean realmGet$notificationsEnabled();
    boolean realmGet$autoSync();
}
