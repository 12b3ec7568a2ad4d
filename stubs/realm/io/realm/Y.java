// Part of the Realm stand-in (see RealmObject): the accessors that the data class SleepStage overrides.
package io.realm;

public interface Y {
    Integer L();
    String a();
    void a(long enterSleep);
    void a(String userId);
    void c(Integer duration);
    long f();
    void i(Integer sleepType);
    Integer r();
}
