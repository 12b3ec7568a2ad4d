// Realm stand-in: the app's database is Realm, whose core is native code for Android devices only and
// does not load on a JVM. This is a small in-memory object store written from the app's calls, under
// the names those calls use. It keeps its objects for the life of the process; as with Realm, each
// thread has its own instance, and one write transaction runs at a time.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {

    private static final List<RealmObject> objects = new ArrayList<>();
    private static final ReentrantLock writeLock = new ReentrantLock();
    private static ThreadLocal<Realm> instances;
    private static RealmConfiguration defaultConfiguration;

    private List<RealmObject> added;
    private List<RealmObject> deleted;

    /** Set-up: must run before the first instance is asked for. */
    public static synchronized void init(Context context) {
        if (instances == null) {
            instances = ThreadLocal.withInitial(Realm::new);
        }
    }

    /** Sets the default configuration. */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** This thread's instance. */
    public static synchronized Realm getDefaultInstance() {
        if (instances == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using the store");
        }
        return instances.get();
    }

    /** This thread's instance, setting the store up first when needed. */
    public static Realm getInstance(Context context) {
        init(context);
        return getDefaultInstance();
    }

    /** A query over the stored objects of one class. */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(type);
    }

    /** Begins a write transaction, waiting while another thread has one open. */
    public void beginTransaction() {
        if (isInTransaction()) {
            throw new IllegalStateException("A transaction is already open");
        }
        writeLock.lock();
        added = new ArrayList<>();
        deleted = new ArrayList<>();
    }

    /** Commits the open transaction. */
    public void commitTransaction() {
        end();
    }

    /** Cancels the open transaction: the objects added since it began leave, the deleted ones return. */
    public void cancelTransaction() {
        checkTransaction();
        synchronized (objects) {
            for (RealmObject object : added) {
                object.stored = false;
                objects.remove(object);
            }
            for (RealmObject object : deleted) {
                object.stored = true;
                objects.add(object);
            }
        }
        end();
    }

    /** Whether this instance has a transaction open. */
    public boolean isInTransaction() {
        return added != null;
    }

    /** Creates, stores and returns a new object of the class. */
    public <E extends RealmObject> E createObject(Class<E> type) {
        try {
            return copyToRealm(type.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type + " needs a public no-argument constructor", e);
        }
    }

    /** Stores the given object and returns it. */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkTransaction();
        synchronized (objects) {
            if (!object.stored) {
                object.stored = true;
                objects.add(object);
                added.add(object);
            }
        }
        return object;
    }

    void delete(RealmObject object) {
        checkTransaction();
        synchronized (objects) {
            if (object.stored) {
                object.stored = false;
                objects.remove(object);
                deleted.add(object);
            }
        }
    }

    static <E extends RealmObject> List<E> find(Class<E> type) {
        List<E> found = new ArrayList<>();
        synchronized (objects) {
            for (RealmObject object : objects) {
                if (type.isInstance(object)) {
                    found.add(type.cast(object));
                }
            }
        }
        return found;
    }

    private void end() {
        checkTransaction();
        added = null;
        deleted = null;
        writeLock.unlock();
    }

    private void checkTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing the store needs an open transaction");
        }
    }
}
