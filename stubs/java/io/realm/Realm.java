/*
 * Part of the in-memory stand-in for Realm Java (io.realm), which replaces the real library
 * because its native core cannot load on a desktop JVM. Not Realm's code: written from the app's
 * calls (Realm 5.x API shapes).
 *
 * A Realm is a handle on the store of its configuration's file; all handles on one file share the
 * same objects. Objects handed out by queries are the stored instances themselves, so setters
 * called on them inside a transaction change the stored data. Which objects queries find follows
 * the thread's version of the file, as RealmStore tells.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm implements Closeable {

    /** A block of writes run by {@link #executeTransaction(Transaction)}. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private static volatile Context applicationContext;

    final RealmStore store;
    private final Thread thread = Thread.currentThread();
    private volatile boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
        store.opened();
    }

    /** Remembers the app so that configurations place their files in its files directory. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        final Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }

    static File defaultDirectory() {
        final Context context = applicationContext;
        return context == null ? null : context.getFilesDir();
    }

    /**
     * Opens the store of this configuration's file, creating it on first use. When the store was
     * made with a lower schema version, the configuration's migration runs first.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(RealmStore.open(configuration));
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Runs the block in a write transaction and commits it; change listeners of this file are
     * called after the commit. If the block throws, nothing is committed or notified, but writes
     * it already made are not undone.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkOpen();
        store.beginWrite();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            // Realm rolls the block's writes back on cancel; this stub leaves them in the store.
            store.cancelWrite();
            throw e;
        }
        store.commitWrite();
    }

    /** Copies an object (and everything it links to) into the store; returns the stored copy. */
    public <E extends RealmModel> E copyToRealm(E object) {
        return copyIn(object, false);
    }

    /** Like copyToRealm, but an object whose primary key is already stored is updated in place. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (object != null && RealmReflection.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + object.getClass());
        }
        return copyIn(object, true);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copyIn(E object, boolean update) {
        checkOpen();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        store.requireWrite();
        return (E) store.copy(object, true, update, new IdentityHashMap<>());
    }

    /** A detached deep copy, safe to change and to keep after this Realm is closed. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        if (realmObject == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        return (E) store.copy(realmObject, false, false, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        if (realmObjects == null) {
            return new ArrayList<>(0);
        }
        final IdentityHashMap<Object, Object> seen = new IdentityHashMap<>();
        final List<E> out = new ArrayList<>();
        for (E e : realmObjects) {
            out.add((E) store.copy(e, false, false, seen));
        }
        return out;
    }

    /** Creates and stores a new object of a class without a primary key. */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkOpen();
        store.requireWrite();
        if (RealmReflection.primaryKey(clazz) != null) {
            throw new io.realm.exceptions.RealmException("'" + clazz.getSimpleName()
                    + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        store.register(clazz);
        return clazz.cast(store.newObject(RealmReflection.nameOf(clazz)));
    }

    public boolean isClosed() {
        return closed;
    }

    /** Closes this handle; change listeners registered through it stop. The store stays. */
    @Override
    public void close() {
        if (!closed) {
            store.closed(thread);
        }
        closed = true;
        store.listeners.removeAll(this);
    }

    private void checkOpen() {
        // Only closing is checked; Realm also throws IllegalStateException when a handle is used
        // on a thread other than the one that opened it.
        if (closed) {
            throw new IllegalStateException(
                    "This Realm instance has already been closed, making it unusable.");
        }
    }
}
