// Part of the Realm stand-in (see Realm): the objects a query found, listed at query time, so deleting
// while iterating works.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults(List<E> found) {
        super(found);
    }

    /** Deletes every listed object from the store; needs an open transaction. */
    public void deleteAllFromRealm() {
        for (E object : this) {
            if (object.isValid()) {
                object.deleteFromRealm();
            }
        }
    }
}
