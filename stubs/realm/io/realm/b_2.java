// Part of the Realm stand-in (see RealmObject): the accessors that the data class ActivitySummary overrides.
package io.realm;

public interface b_2 {
    Double X();
    void a(Double distance);
    String a();
    void a(String userId);
    long b();
    void c(long currentTime);
    void d(Integer heartbeat);
    void g(Integer caloriesSpent);
    Integer ga();
    void k(Integer batteryLevel);
    Integer ka();
    Integer la();
    void n(Integer steps);
    Integer na();
}
