// Part of the Realm stand-in (see Realm): base of the stored data classes. Its field is transient, so
// Gson leaves it out of request bodies.
package io.realm;

public abstract class RealmObject {

    transient boolean stored;

    /** Whether the object is still stored. */
    public final boolean isValid() {
        return stored;
    }

    /** Deletes the object from the store; needs a transaction open on this thread. */
    public final void deleteFromRealm() {
        Realm.getDefaultInstance().delete(this);
    }
}
