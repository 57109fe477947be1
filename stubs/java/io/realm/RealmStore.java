/*
 * Part of the in-memory stand-in for Realm Java (io.realm), which replaces the real library
 * because its native core cannot load on a desktop JVM. Not Realm's code: written from the app's
 * calls.
 *
 * RealmStore is the engine: one store per Realm file path, holding the stored objects per class
 * simple name. Typed objects are the entity instances themselves (the "managed" objects handed
 * out by queries); classes the JVM has no Java class for (seen only by migrations) are kept as
 * Rows of name/value pairs.
 *
 * Which objects a query finds is versioned, as in Realm: the thread that holds the write sees its
 * own writes at once; a thread with a Looper and an open Realm of the file sees the objects of the
 * commit it last refreshed to (a commit posts that refresh to its Looper, which then calls the
 * thread's listeners, and beginning a write moves it to the last commit); any other thread sees
 * the last commit. Field values are shared by all threads.
 */
package io.realm;

import static io.realm.RealmReflection.coerce;
import static io.realm.RealmReflection.elementType;
import static io.realm.RealmReflection.fields;
import static io.realm.RealmReflection.get;
import static io.realm.RealmReflection.instantiate;
import static io.realm.RealmReflection.nameOf;
import static io.realm.RealmReflection.primaryKey;
import static io.realm.RealmReflection.same;
import static io.realm.RealmReflection.set;
import static io.realm.RealmReflection.zero;

import android.os.Handler;

import io.realm.annotations.Required;
import io.realm.exceptions.RealmFileException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

final class RealmStore {

    /** A stored object of a class that has no Java class in this JVM (created by a migration). */
    static final class Row {
        final String className;
        final Map<String, Object> values = new LinkedHashMap<>();
        /** Set once a Java class for this name turned up and the row was turned into an instance. */
        Object materialized;

        Row(String className) {
            this.className = className;
        }
    }

    /** The objects of each table at one commit, and the store's version then. */
    private static final class Commit {
        final Map<String, List<Object>> tables;
        final long version;

        Commit(Map<String, List<Object>> tables, long version) {
            this.tables = tables;
            this.version = version;
        }
    }

    /** A thread with a Looper that holds Realms of this file open: the commit it sees. */
    private static final class View {
        final Handler handler;
        int open;
        volatile Commit seen;

        View(Handler handler, Commit seen) {
            this.handler = handler;
            this.seen = seen;
        }
    }

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    /** Model classes seen anywhere in this JVM, by simple name. */
    private static final Map<String, Class<?>> KNOWN = new ConcurrentHashMap<>();

    final String path;
    private final byte[] key;
    long schemaVersion;
    final Map<String, RealmObjectSchema> schemas = new ConcurrentHashMap<>();
    private final AtomicLong version = new AtomicLong();
    private final ReentrantLock writeLock = new ReentrantLock();
    private final Map<String, List<Object>> tables = new ConcurrentHashMap<>();
    private final Map<String, Class<?>> classes = new ConcurrentHashMap<>();
    private final Map<Object, Boolean> managed = Collections.synchronizedMap(new IdentityHashMap<>());
    private final Map<Object, Map<String, Object>> extras =
            Collections.synchronizedMap(new IdentityHashMap<>());
    private final Set<Object> deleted = Collections.newSetFromMap(new IdentityHashMap<>());
    final RealmListeners listeners = new RealmListeners();
    private volatile Commit last = new Commit(Collections.emptyMap(), 0);
    private final Map<Thread, View> views = new ConcurrentHashMap<>();

    private RealmStore(String path, byte[] key, long schemaVersion) {
        this.path = path;
        this.key = key;
        this.schemaVersion = schemaVersion;
    }

    // ---- opening, versions and migration ----

    static synchronized RealmStore open(RealmConfiguration config) {
        final String path = config.getPath();
        final long wanted = config.getSchemaVersion();
        RealmStore store = STORES.get(path);
        if (store != null && !Arrays.equals(store.key, config.getEncryptionKey())) {
            throw new RealmFileException("Unable to open a realm at: '" + path
                    + "'. Invalid encryption key or not a Realm file.");
        }
        if (store != null && wanted < store.schemaVersion) {
            throw new IllegalArgumentException("Provided schema version " + wanted
                    + " is less than last set version " + store.schemaVersion + ".");
        }
        if (store != null && wanted > store.schemaVersion) {
            if (config.getMigration() != null) {
                store.migrate(config, wanted);
            } else if (config.shouldDeleteRealmIfMigrationNeeded()) {
                store = null;
            } else {
                // Unlike Realm, which throws RealmMigrationNeededException when the model classes
                // differ from the stored schema, a higher version without a migration is taken as
                // it is, and nothing compares the classes with the stored objects.
                store.schemaVersion = wanted;
            }
        }
        if (store == null) {
            store = new RealmStore(path, config.getEncryptionKey(), wanted);
            STORES.put(path, store);
        }
        return store;
    }

    private void migrate(RealmConfiguration config, long wanted) {
        beginWrite();
        try {
            config.getMigration().migrate(new DynamicRealm(this), schemaVersion, wanted);
        } catch (RuntimeException | Error e) {
            cancelWrite();
            throw e;
        }
        schemaVersion = wanted;
        commitWrite();
    }

    static synchronized RealmStore ownerOf(Object object) {
        for (RealmStore store : STORES.values()) {
            if (store.isManaged(object)) {
                return store;
            }
        }
        return null;
    }

    // ---- transactions and listeners ----

    void beginWrite() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        writeLock.lock();
        final View own = views.get(Thread.currentThread());
        if (own != null) {
            own.seen = last;
        }
    }

    void commitWrite() {
        try {
            normalize();
            touch();
            final Map<String, List<Object>> committed = new HashMap<>();
            tables.forEach((name, table) -> committed.put(name, new ArrayList<>(table)));
            last = new Commit(committed, version.get());
        } finally {
            writeLock.unlock();
        }
        final Set<Thread> refreshing = new HashSet<>();
        for (Map.Entry<Thread, View> e : views.entrySet()) {
            final Thread thread = e.getKey();
            final View view = e.getValue();
            if (thread == Thread.currentThread()) {
                view.seen = last;
            } else {
                refreshing.add(thread);
                view.handler.post(() -> {
                    view.seen = last;
                    listeners.fire(thread);
                });
            }
        }
        listeners.fire(refreshing);
    }

    /** A Realm of this file opened on the calling thread: one with a Looper sees the last commit. */
    void opened() {
        final Handler handler = RealmListeners.currentHandler();
        if (handler != null) {
            views.computeIfAbsent(Thread.currentThread(), t -> new View(handler, last)).open++;
        }
    }

    /** A Realm of this file opened on that thread closed: with its last, the thread's view goes. */
    void closed(Thread thread) {
        final View view = views.get(thread);
        if (view != null && --view.open == 0) {
            views.remove(thread);
        }
    }

    void cancelWrite() {
        // Unlike Realm, which rolls a cancelled write back, the live tables keep the objects it
        // added or removed and the field values it set. Only the pending clean-up of deleted links
        // is dropped. Threads reading a commit see the old object lists until the next commit,
        // which then publishes these changes.
        deleted.clear();
        touch();
        writeLock.unlock();
    }

    void requireWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException(
                    "Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** The version that the calling thread reads the store at. */
    long version() {
        return writeLock.isHeldByCurrentThread() ? version.get() : seen().version;
    }

    private Commit seen() {
        final View view = views.get(Thread.currentThread());
        // Unlike Realm, where a thread without a Looper stays at the version its Realm last read
        // until it refreshes, such a thread here always reads the last commit.
        return view != null ? view.seen : last;
    }

    /** The objects of a class that the calling thread sees. */
    private List<Object> visible(String className) {
        return writeLock.isHeldByCurrentThread() ? table(className)
                : seen().tables.getOrDefault(className, Collections.emptyList());
    }

    void touch() {
        version.incrementAndGet();
    }

    /**
     * At commit: unmanaged objects linked from stored ones are copied in (as Realm does when such
     * an object is set on a managed link or added to a managed list), links to deleted objects are
     * cleared, and every list field is a non-null list bound to this store.
     */
    @SuppressWarnings("unchecked")
    private void normalize() {
        final IdentityHashMap<Object, Object> seen = new IdentityHashMap<>();
        for (List<Object> table : tables.values()) {
            for (Object o : table) {
                if (o instanceof Row) {
                    continue;
                }
                for (Field f : fields(o.getClass()).values()) {
                    final Object v = get(f, o);
                    // Realm clears a link to a deleted object, and copies in an unmanaged object
                    // set on a managed link, at the moment that happens. Here the old reference
                    // stays in the field until this commit.
                    if (v instanceof RealmModel) {
                        if (deleted.contains(v)) {
                            set(f, o, null);
                        } else if (!isManaged(v)) {
                            set(f, o, copy(v, true, true, seen));
                        }
                    } else if (RealmList.class.isAssignableFrom(f.getType())) {
                        RealmList<Object> list = (RealmList<Object>) v;
                        if (list == null) {
                            list = new RealmList<>();
                            set(f, o, list);
                        }
                        for (int i = list.items.size() - 1; i >= 0; i--) {
                            final Object e = list.items.get(i);
                            if (e == null || deleted.contains(e)) {
                                list.items.remove(i);
                            } else if (e instanceof RealmModel && !isManaged(e)) {
                                list.items.set(i, copy(e, true, true, seen));
                            }
                        }
                        list.store = this;
                    }
                }
            }
        }
        deleted.clear();
    }

    // ---- classes, tables and typed objects ----

    List<Object> table(String className) {
        return tables.computeIfAbsent(className, n -> new CopyOnWriteArrayList<>());
    }

    boolean isManaged(Object o) {
        return o != null && managed.containsKey(o);
    }

    /** Makes a model class known to this store; turns any Rows of its name into instances. */
    void register(Class<?> c) {
        final String name = nameOf(c);
        if (classes.putIfAbsent(name, c) != null) {
            return;
        }
        KNOWN.putIfAbsent(name, c);
        final RealmObjectSchema schema = schemas.computeIfAbsent(name, n -> new RealmObjectSchema(this, n));
        final Field pk = primaryKey(c);
        for (Field f : fields(c).values()) {
            // A primary key field is declared required even when it is a String or boxed type,
            // which Realm leaves nullable unless it has @Required.
            schema.declare(f.getName(), f.getType(),
                    f.getType().isPrimitive() || f.isAnnotationPresent(Required.class) || f == pk);
        }
        if (pk != null && schema.primaryKeyName() == null) {
            schema.setPrimaryKeyName(pk.getName());
        }
        for (Object o : table(name)) {
            if (o instanceof Row) {
                materialize((Row) o, c);
            }
        }
    }

    /** The Java model class for a schema class name, if this JVM has one. */
    Class<?> javaClass(String className) {
        Class<?> c = classes.get(className);
        if (c == null) {
            c = KNOWN.get(className);
        }
        if (c == null) {
            // Model classes sit together: look beside (or inside the outer class of) known ones.
            for (Class<?> known : new ArrayList<>(KNOWN.values())) {
                final Class<?> outer = known.getEnclosingClass();
                final Package p = known.getPackage();
                final String probe = outer != null ? outer.getName() + "$" + className
                        : (p == null ? "" : p.getName() + ".") + className;
                try {
                    final Class<?> found = Class.forName(probe, false, known.getClassLoader());
                    if (RealmModel.class.isAssignableFrom(found)) {
                        c = found;
                        break;
                    }
                } catch (ClassNotFoundException | LinkageError notThere) {
                    // try beside the next known class
                }
            }
        }
        if (c != null) {
            register(c);
        }
        return c;
    }

    Object newObject(String className) {
        final Class<?> c = javaClass(className);
        if (c == null) {
            final Row row = new Row(className);
            final RealmObjectSchema schema = schemas.get(className);
            if (schema != null) {
                for (String field : schema.fieldNames()) {
                    row.values.put(field, schema.defaultValue(field));
                }
            }
            table(className).add(row);
            touch();
            return row;
        }
        final Object o = instantiate(c);
        for (Field f : fields(c).values()) {
            if (RealmList.class.isAssignableFrom(f.getType()) && get(f, o) == null) {
                set(f, o, boundList());
            }
        }
        table(className).add(o);
        managed.put(o, Boolean.TRUE);
        touch();
        return o;
    }

    Object materialize(Row row, Class<?> c) {
        if (row.materialized != null) {
            return row.materialized;
        }
        register(c);
        if (row.materialized != null) {
            return row.materialized;
        }
        final Object o = instantiate(c);
        row.materialized = o;
        final List<Object> table = table(row.className);
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == row) {
                table.set(i, o);
            }
        }
        managed.put(o, Boolean.TRUE);
        for (Map.Entry<String, Object> e : row.values.entrySet()) {
            write(o, e.getKey(), e.getValue());
        }
        return o;
    }

    Object resolve(Object o) {
        return o instanceof Row && ((Row) o).materialized != null ? ((Row) o).materialized : o;
    }

    /** All stored objects of a class (instances and Rows), as a snapshot. */
    List<Object> objects(String className) {
        final List<Object> out = new ArrayList<>();
        for (Object o : table(className)) {
            out.add(resolve(o));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    <E> List<E> query(Class<E> c, Predicate<Object> filter, Comparator<Object> order) {
        register(c);
        final List<E> out = new ArrayList<>();
        for (Object o : visible(nameOf(c))) {
            o = resolve(o);
            if (!(o instanceof Row) && filter.test(o)) {
                out.add((E) o);
            }
        }
        if (order != null) {
            out.sort((Comparator<? super E>) order);
        }
        return out;
    }

    Object findByField(String className, String field, Object value) {
        for (Object o : objects(className)) {
            if (same(read(o, field), value)) {
                return o;
            }
        }
        return null;
    }

    void delete(Object o) {
        requireWrite();
        if (!isManaged(o)) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        final List<Object> table = table(nameOf(o.getClass()));
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == o) {
                table.remove(i);
                break;
            }
        }
        managed.remove(o);
        extras.remove(o);
        deleted.add(o);
        touch();
    }

    /**
     * Deep copy of a model object. With manage, the copy goes into this store (objects already in
     * it are linked as they are; with update an object whose primary key is stored already is
     * overwritten in place); without, a detached copy is made.
     */
    Object copy(Object src, boolean manage, boolean update, IdentityHashMap<Object, Object> seen) {
        if (src == null || (manage && isManaged(src))) {
            return src;
        }
        final Object done = seen.get(src);
        if (done != null) {
            return done;
        }
        final Class<?> c = src.getClass();
        Object target = null;
        if (manage) {
            register(c);
            final Field pk = primaryKey(c);
            if (pk != null) {
                final Object keyValue = get(pk, src);
                for (Object o : table(nameOf(c))) {
                    if (!(o instanceof Row) && Objects.equals(get(pk, o), keyValue)) {
                        target = o;
                        break;
                    }
                }
                if (target != null && !update) {
                    throw new RealmPrimaryKeyConstraintException("Primary key value already exists: "
                            + keyValue + " ('" + nameOf(c) + "." + pk.getName() + "')");
                }
            }
        }
        final boolean fresh = target == null;
        if (fresh) {
            target = instantiate(c);
            if (manage) {
                table(nameOf(c)).add(target);
                managed.put(target, Boolean.TRUE);
            }
        }
        seen.put(src, target);
        for (Field f : fields(c).values()) {
            Object v = get(f, src);
            if (v instanceof RealmModel) {
                v = copy(v, manage, update, seen);
            } else if (v instanceof List) {
                final List<Object> elements = new ArrayList<>();
                for (Object e : (List<?>) v) {
                    elements.add(e instanceof RealmModel ? copy(e, manage, update, seen) : e);
                }
                @SuppressWarnings("unchecked")
                RealmList<Object> list = fresh ? null : (RealmList<Object>) get(f, target);
                if (list == null) {
                    list = new RealmList<>();
                }
                list.items.clear();
                list.items.addAll(elements);
                list.store = manage ? this : null;
                v = list;
            } else if (v == null && manage && RealmList.class.isAssignableFrom(f.getType())) {
                v = boundList();
            } else if (v instanceof Date) {
                v = new Date(((Date) v).getTime());
            } else if (v instanceof byte[]) {
                v = ((byte[]) v).clone();
            }
            set(f, target, v);
        }
        if (manage) {
            touch();
        }
        return target;
    }

    private RealmList<Object> boundList() {
        final RealmList<Object> list = new RealmList<>();
        list.store = this;
        return list;
    }

    // ---- values by field name (typed instances, their extra fields, Rows) ----

    Object read(Object o, String name) {
        o = resolve(o);
        if (o instanceof Row) {
            return ((Row) o).values.get(name);
        }
        final Field f = fields(o.getClass()).get(name);
        if (f != null) {
            return get(f, o);
        }
        final Map<String, Object> ex = extras.get(o);
        return ex == null ? null : ex.get(name);
    }

    void write(Object o, String name, Object value) {
        o = resolve(o);
        value = resolve(value);
        final Field f = o instanceof Row ? null : fields(o.getClass()).get(name);
        if (f != null) {
            set(f, o, toFieldValue(value, f));
        } else {
            if (value instanceof List && !(value instanceof RealmList)) {
                final RealmList<Object> list = boundList();
                list.items.addAll((List<?>) value);
                value = list;
            }
            if (o instanceof Row) {
                ((Row) o).values.put(name, value);
            } else {
                extras.computeIfAbsent(o, k -> new LinkedHashMap<>()).put(name, value);
            }
        }
        touch();
    }

    boolean has(Object o, String name) {
        o = resolve(o);
        if (o instanceof Row) {
            return ((Row) o).values.containsKey(name);
        }
        final Map<String, Object> ex = extras.get(o);
        return fields(o.getClass()).containsKey(name) || (ex != null && ex.containsKey(name));
    }

    /** Drops a field's value: Rows and extra fields lose it, Java fields go back to empty. */
    void clear(Object o, String name) {
        o = resolve(o);
        if (o instanceof Row) {
            ((Row) o).values.remove(name);
            return;
        }
        final Field f = fields(o.getClass()).get(name);
        if (f != null) {
            set(f, o, RealmList.class.isAssignableFrom(f.getType()) ? boundList() : zero(f.getType()));
        } else {
            final Map<String, Object> ex = extras.get(o);
            if (ex != null) {
                ex.remove(name);
            }
        }
    }

    /** Gives a field that a migration added its default value, unless the object already has one. */
    void ensure(Object o, String name, Object defaultValue) {
        o = resolve(o);
        if (o instanceof Row) {
            ((Row) o).values.putIfAbsent(name, defaultValue);
        } else if (fields(o.getClass()).containsKey(name)) {
            if (defaultValue instanceof RealmList && read(o, name) == null) {
                write(o, name, defaultValue);
            }
        } else {
            extras.computeIfAbsent(o, k -> new LinkedHashMap<>()).putIfAbsent(name, defaultValue);
        }
    }

    Class<?> listElementType(Object o, String name) {
        o = resolve(o);
        final Field f = o instanceof Row ? null : fields(o.getClass()).get(name);
        return f == null ? null : elementType(f);
    }

    private Object toFieldValue(Object v, Field f) {
        final Class<?> t = f.getType();
        if (v instanceof Row && RealmModel.class.isAssignableFrom(t)) {
            return materialize((Row) v, t);
        }
        if (v instanceof List && RealmList.class.isAssignableFrom(t)) {
            final Class<?> et = elementType(f);
            final RealmList<Object> list = boundList();
            for (Object e : (List<?>) v) {
                e = resolve(e);
                list.items.add(e instanceof Row && et != null ? materialize((Row) e, et) : e);
            }
            return list;
        }
        return coerce(v, t);
    }
}
