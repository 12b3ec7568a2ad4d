// Part of the Realm stand-in (see RealmObject): the accessors that the data class HeartRateRecord overrides.
package io.realm;

public interface y {
    Integer D();
    Integer R();
    String a();
    void a(String userId);
    void b(long currentTime);
    void b(Integer high);
    long d();
    void j(Integer low);
}
