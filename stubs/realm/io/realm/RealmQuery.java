// Part of the Realm stand-in (see Realm): a query over the stored objects of one class.
package io.realm;

import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Class<E> type;

    RealmQuery(Class<E> type) {
        this.type = type;
    }

    /** All stored objects of the class, as found now. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(Realm.find(type));
    }

    /** The first stored object of the class, or null. */
    public E findFirst() {
        List<E> found = Realm.find(type);
        return found.isEmpty() ? null : found.get(0);
    }
}
