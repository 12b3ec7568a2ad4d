// Part of the Realm stand-in (see RealmObject): the accessors that the data class ReminderRecord overrides.
package io.realm;

public interface P {
    String a();
    void a(Boolean active);
    void a(String userId);
    void b(String time);
    String c();
    void d(String message);
    Boolean ea();
    String g();
    void l(String repeating);
    String n();
    String oa();
    void q(String reminderId);
}
