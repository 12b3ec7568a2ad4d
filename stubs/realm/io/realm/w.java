// Part of the Realm stand-in (see RealmObject): the accessors that the data class OximetryRecord overrides.
package io.realm;

public interface w {
    String a();
    void a(String userId);
    void b(long currentTime);
    long d();
    void l(Integer oximetry);
    Integer v();
}
