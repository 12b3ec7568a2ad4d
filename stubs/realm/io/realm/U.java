// Part of the Realm stand-in (see RealmObject): the accessors that the data class SleepTimeList overrides.
package io.realm;

public interface U {
    void d(long updatedAt);
    RealmList da();
    long y();
}
