// Part of the Realm stand-in (see RealmObject): the accessors that the data class ActionLog overrides.
package io.realm;

public interface d_2 {
    String P();
    Integer Q();
    String a();
    void a(String userId);
    void b(String time);
    void e(String date);
    String fa();
    String g();
    void p(Integer pushedAt);
    void p(String action);
}
