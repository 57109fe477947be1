/*
 * Part of the in-memory stand-in for Realm Java (io.realm), which replaces the real library
 * because its native core cannot load on a desktop JVM. Not Realm's code: written from the app's
 * calls (Realm 5.x API shapes).
 *
 * The untyped view of a store that migrations get: it works by class and field names over the same
 * objects the typed Realm sees.
 */
package io.realm;

import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.io.Closeable;

public class DynamicRealm implements Closeable {

    final RealmStore store;
    private final RealmSchema schema;

    DynamicRealm(RealmStore store) {
        this.store = store;
        this.schema = new RealmSchema(store);
    }

    public RealmSchema getSchema() {
        return schema;
    }

    /** Creates and stores an object of the named class with the given primary key value. */
    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        final Class<?> javaClass = store.javaClass(className);
        final RealmObjectSchema objectSchema = store.schemas.get(className);
        if (javaClass == null && objectSchema == null) {
            throw new IllegalArgumentException("Class '" + className + "' does not exist in the schema.");
        }
        String primaryKey = objectSchema == null ? null : objectSchema.primaryKeyName();
        if (primaryKey == null && javaClass != null && RealmReflection.primaryKey(javaClass) != null) {
            primaryKey = RealmReflection.primaryKey(javaClass).getName();
        }
        if (primaryKey == null) {
            throw new IllegalStateException("'" + className + "' has no primary key defined.");
        }
        // This stub needs no write transaction here; Realm throws IllegalStateException when an
        // object is created outside one.
        if (store.findByField(className, primaryKey, primaryKeyValue) != null) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: "
                    + primaryKeyValue + " ('" + className + "." + primaryKey + "')");
        }
        final Object object = store.newObject(className);
        store.write(object, primaryKey, primaryKeyValue);
        return new DynamicRealmObject(store, object);
    }

    @Override
    public void close() {
        // The store outlives its handles.
    }
}
