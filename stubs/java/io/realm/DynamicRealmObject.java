/*
 * Part of the in-memory stand-in for Realm Java (io.realm), which replaces the real library
 * because its native core cannot load on a desktop JVM. Not Realm's code: written from the app's
 * calls (Realm 5.x API shapes).
 *
 * A stored object seen by field names. It wraps either an entity instance (fields read and set by
 * reflection; names the Java class lacks are kept beside the object) or a Row of a class that has
 * no Java class. Reading a field the object never had gives null, 0 or false.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DynamicRealmObject {

    private final RealmStore store;
    private final Object target;

    DynamicRealmObject(RealmStore store, Object target) {
        this.store = store;
        this.target = target;
    }

    Object raw() {
        return store.resolve(target);
    }

    public String getString(String fieldName) {
        // A field name not in the schema gives null, 0 or false in this stub; Realm throws
        // IllegalArgumentException instead.
        final Object v = store.read(raw(), fieldName);
        return v == null ? null : v.toString();
    }

    public int getInt(String fieldName) {
        final Object v = store.read(raw(), fieldName);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public long getLong(String fieldName) {
        final Object v = store.read(raw(), fieldName);
        if (v instanceof Date) {
            return ((Date) v).getTime();
        }
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public boolean getBoolean(String fieldName) {
        return Boolean.TRUE.equals(store.read(raw(), fieldName));
    }

    public DynamicRealmObject getObject(String fieldName) {
        final Object v = store.resolve(store.read(raw(), fieldName));
        return v == null ? null : new DynamicRealmObject(store, v);
    }

    /** The object's list itself: adding to it changes the stored object. */
    @SuppressWarnings("unchecked")
    public RealmList<DynamicRealmObject> getList(String fieldName) {
        final Object o = raw();
        Object v = store.read(o, fieldName);
        // A field that holds no list gets a new empty one here; Realm throws
        // IllegalArgumentException for a field that is not a list.
        if (!(v instanceof List)) {
            store.write(o, fieldName, new ArrayList<>());
            v = store.read(o, fieldName);
        }
        return new DynamicList(store, (List<Object>) v, store.listElementType(o, fieldName));
    }

    public void setString(String fieldName, String value) {
        // None of these setters checks for a write transaction, unlike Realm, which throws
        // IllegalStateException outside one.
        store.write(raw(), fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        store.write(raw(), fieldName, value);
    }

    public void setLong(String fieldName, long value) {
        store.write(raw(), fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        store.write(raw(), fieldName, value);
    }

    public void setDate(String fieldName, Date value) {
        store.write(raw(), fieldName, value);
    }

    public void setObject(String fieldName, DynamicRealmObject value) {
        store.write(raw(), fieldName, value == null ? null : value.raw());
    }

    public void setList(String fieldName, RealmList<DynamicRealmObject> list) {
        store.write(raw(), fieldName, unwrap(list));
    }

    /** Sets any kind of value; objects and lists of objects are taken as in setObject/setList. */
    public void set(String fieldName, Object value) {
        store.write(raw(), fieldName, unwrap(value));
    }

    private static Object unwrap(Object value) {
        if (value instanceof DynamicRealmObject) {
            return ((DynamicRealmObject) value).raw();
        }
        if (value instanceof List) {
            final List<Object> raws = new ArrayList<>();
            for (Object e : (List<?>) value) {
                raws.add(unwrap(e));
            }
            return raws;
        }
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DynamicRealmObject && ((DynamicRealmObject) o).raw() == raw();
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(raw());
    }

    @Override
    public String toString() {
        final Object o = raw();
        return o instanceof RealmStore.Row ? ((RealmStore.Row) o).className + ((RealmStore.Row) o).values
                : String.valueOf(o);
    }

    /** A stored list seen as DynamicRealmObjects; writes go through to the stored list. */
    private static final class DynamicList extends RealmList<DynamicRealmObject> {
        private final RealmStore owner;
        private final List<Object> backing;
        private final Class<?> elementType;

        DynamicList(RealmStore owner, List<Object> backing, Class<?> elementType) {
            this.owner = owner;
            this.backing = backing;
            this.elementType = elementType;
        }

        private DynamicRealmObject wrap(Object raw) {
            raw = owner.resolve(raw);
            return raw == null ? null : new DynamicRealmObject(owner, raw);
        }

        private Object toRaw(DynamicRealmObject object) {
            final Object raw = object == null ? null : object.raw();
            return raw instanceof RealmStore.Row && elementType != null
                    ? owner.materialize((RealmStore.Row) raw, elementType) : raw;
        }

        @Override
        public DynamicRealmObject get(int location) {
            return wrap(backing.get(location));
        }

        @Override
        public int size() {
            return backing.size();
        }

        @Override
        public void add(int location, DynamicRealmObject object) {
            backing.add(location, toRaw(object));
            owner.touch();
        }

        @Override
        public DynamicRealmObject set(int location, DynamicRealmObject object) {
            final DynamicRealmObject old = get(location);
            backing.set(location, toRaw(object));
            owner.touch();
            return old;
        }

        @Override
        public DynamicRealmObject remove(int location) {
            final DynamicRealmObject old = get(location);
            backing.remove(location);
            owner.touch();
            return old;
        }
    }
}
