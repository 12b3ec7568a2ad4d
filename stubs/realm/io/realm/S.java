// Part of the Realm stand-in (see RealmObject): the accessors that the data class MessageRecord overrides.
package io.realm;

public interface S {
    long b();
    String c();
    void c(long currentTime);
    void d(String message);
}
