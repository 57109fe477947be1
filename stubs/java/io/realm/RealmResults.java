/*
 * Part of the in-memory stand-in for Realm Java (io.realm), which replaces the real library
 * because its native core cannot load on a desktop JVM. Not Realm's code: written from the app's
 * calls (Realm 5.x API shapes).
 *
 * Live results of a query (or of a sorted RealmList): the contents are worked out again on the
 * first access after the version that the thread reads the store at changed (a refresh of a thread
 * with a Looper, a commit, or a write of the thread that holds the write). Iterators walk a
 * snapshot, so deleting inside a for-each loop is safe, as in Realm 3+.
 */
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final Realm realm;
    private final RealmStore store;
    private final Supplier<List<E>> source;
    private List<E> cache;
    private long cacheVersion;

    RealmResults(Realm realm, RealmStore store, Supplier<List<E>> source) {
        this.realm = realm;
        this.store = store;
        this.source = source;
    }

    private List<E> data() {
        if (store == null) {
            return source.get();
        }
        final long version = store.version();
        if (cache == null || version != cacheVersion) {
            cache = source.get();
            cacheVersion = version;
        }
        return cache;
    }

    @Override
    public E get(int location) {
        return data().get(location);
    }

    @Override
    public int size() {
        return data().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(data()).iterator();
    }

    public E last() {
        final List<E> data = data();
        if (data.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return data.get(data.size() - 1);
    }

    /** Deletes every object in the results from the store; needs a write transaction. */
    public boolean deleteAllFromRealm() {
        checkManaged();
        store.requireWrite();
        final List<E> data = data();
        for (E e : data) {
            store.delete(e);
        }
        return !data.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        checkManaged();
        store.listeners.add(realm, this, listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        checkManaged();
        store.listeners.add(realm, this, listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        checkManaged();
        store.listeners.remove(this, listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        checkManaged();
        store.listeners.remove(this, listener);
    }

    public boolean isManaged() {
        return store != null;
    }

    private void checkManaged() {
        if (store == null) {
            throw new IllegalStateException("These results are not managed by a Realm.");
        }
    }
}
