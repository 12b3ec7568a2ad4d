// Part of the Realm stand-in (see RealmObject): the accessors that the data class DeviceInfo overrides.
package io.realm;

public interface m {
    String V();
    String Z();
    String aa();
    void b(int sdkVersion);
    long ca();
    void g(long timestamp);
    void g(String platform);
    int o();
    void o(String deviceModel);
    String pa();
    void r(String braceletModel);
    void s(String manufacturer);
    void t(String connectVersion);
    String z();
}
