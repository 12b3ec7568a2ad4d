// Part of the Realm stand-in (see RealmObject): the accessors that the data class SleepSession overrides.
package io.realm;

public interface aa {
    long A();
    String I();
    Integer J();
    Integer T();
    String a();
    void a(long enterSleep);
    void a(Integer sleepQuality);
    void a(String userId);
    void e(long outSleep);
    long f();
    void f(Integer deepSleepTime);
    void h(Integer totalSleep);
    Integer ja();
    Integer l();
    void m(Integer awakeTimes);
    void n(String deepShallow);
    void o(Integer lightSleepTime);
    Integer u();
}
