/*
 * Part of the in-memory stand-in for Realm Java (io.realm), which replaces the real library
 * because its native core cannot load on a desktop JVM. Not Realm's code: written from the app's
 * calls (Realm 5.x API shapes).
 */
package io.realm;

/** Base class of model classes; the app only uses its static delete. */
public abstract class RealmObject implements RealmModel {

    /** Removes a stored object from its store; must run inside a write transaction. */
    public static <E extends RealmModel> void deleteFromRealm(E object) {
        final RealmStore store = RealmStore.ownerOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.delete(object);
    }
}
