// Part of the Realm stand-in (see RealmObject): the accessors of the data class DeviceInfo,
// under the names that Realm gives them.
package io.realm;

public interface com_alvalix_data_DeviceInfoRealmProxyInterface {
    String realmGet$connectVersion();
    String realmGet$platform();
    String realmGet$braceletModel();
    void realmSet$sdkVersion(int value);
    long realmGet$lastConnected();
    void realmSet$lastConnected(long value);
    void realmSet$platform(String value);
    int realmGet$sdkVersion();
    void realmSet$model(String value);
    String realmGet$model();
    void realmSet$braceletModel(String value);
    void realmSet$manufacturer(String value);
    void realmSet$connectVersion(String value);
    String realmGet$manufacturer();
}
