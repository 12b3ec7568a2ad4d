// Part of the Realm stand-in (see RealmObject): the accessors that the data class DeviceSettings overrides.
package io.realm;

public interface g {
    String F();
    int K();
    int S();
    void a(int progress);
    void a(boolean notificationsEnabled);
    void b(boolean autoSync);
    void c(int goal);
    void h(String deviceAddress);
    String i();
    void j(String deviceName);
    boolean qa();
    boolean s();
}
