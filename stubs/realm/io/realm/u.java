// Part of the Realm stand-in (see RealmObject): the accessors that the data class LocationRecord overrides.
package io.realm;

public interface u {
    Double B();
    Long O();
    String a();
    void a(Long createdAt);
    void a(String userId);
    void c(Double latitude);
    void c(String type);
    String e();
    void e(Double longitude);
    Double ha();
}
