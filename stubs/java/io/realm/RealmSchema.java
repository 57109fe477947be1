/*
 * Part of the in-memory stand-in for Realm Java (io.realm), which replaces the real library
 * because its native core cannot load on a desktop JVM. Not Realm's code: written from the app's
 * calls (Realm 5.x API shapes).
 *
 * The classes of a store: those the typed API has used there, plus those migrations created.
 */
package io.realm;

public class RealmSchema {

    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /** The named class, or null when the store has no such class. */
    public RealmObjectSchema get(String className) {
        return store.schemas.get(className);
    }

    /**
     * Adds a class. Unlike Realm, which refuses a name it has already, this returns the existing
     * class: a store here always holds the current model classes, which old migrations may create.
     */
    public RealmObjectSchema create(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
        store.table(className);
        return store.schemas.computeIfAbsent(className, n -> new RealmObjectSchema(store, n));
    }
}
