// Part of the Realm stand-in (see RealmObject): the accessors that the data class SleepEnterTime overrides.
package io.realm;

public interface W {
    long U();
    void f(long enterSleepTime);
}
