/*
 * Part of the in-memory stand-in for Realm Java (io.realm), which replaces the real library
 * because its native core cannot load on a desktop JVM. Not Realm's code: written from the app's
 * calls (Realm 5.x API shapes).
 *
 * A list field of a model class. A list held by a stored object is bound to its store (at copy
 * into the store or at the next commit); unmanaged objects added to it are copied into the store
 * when the transaction commits.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    final List<E> items = new ArrayList<>();
    /** The store of the object holding this list; null while unmanaged. */
    RealmStore store;

    public RealmList() {
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int location, E object) {
        items.add(location, object);
        changed();
    }

    @Override
    public E set(int location, E object) {
        final E old = items.set(location, object);
        changed();
        return old;
    }

    @Override
    public E remove(int location) {
        final E old = items.remove(location);
        changed();
        return old;
    }

    private void changed() {
        modCount++;
        if (store != null) {
            store.touch();
        }
    }

    public boolean isManaged() {
        return store != null;
    }

    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(0);
    }

    /** Live sorted view of this list: it follows later changes of the list. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        // Works on an unmanaged list too. Realm throws UnsupportedOperationException when sort is
        // called on an unmanaged RealmList.
        final java.util.Comparator<Object> order =
                RealmReflection.comparator(new String[] {fieldName}, new Sort[] {sortOrder});
        return new RealmResults<>(null, store, () -> {
            final List<E> sorted = new ArrayList<>(this);
            sorted.sort(order::compare);
            return sorted;
        });
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmList<E>> listener) {
        checkManaged();
        store.listeners.add(null, this, listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmList<E>> listener) {
        checkManaged();
        store.listeners.remove(this, listener);
    }

    private void checkManaged() {
        if (store == null) {
            throw new IllegalStateException(
                    "Only RealmLists held by stored objects can have change listeners.");
        }
    }
}
