/*
 * Part of the in-memory stand-in for Realm Java (io.realm), which replaces the real library
 * because its native core cannot load on a desktop JVM. Not Realm's code: written from the app's
 * calls.
 *
 * The change listeners of one store. After each commit every listener is called: at once when
 * the commit runs on the thread that registered it (or that thread has no Looper), otherwise on
 * that thread's Looper, as Realm delivers notifications: by the thread's refresh to the commit when
 * it has one (RealmStore), else posted. Listeners added through a Realm stop when that Realm is
 * closed.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

final class RealmListeners {

    private static final OrderedCollectionChangeSet CHANGES = new OrderedCollectionChangeSet() { };

    private static final class Listener {
        final Realm owner;
        final Object collection;
        final Object callback;
        final Thread thread = Thread.currentThread();
        final Handler handler = currentHandler();

        Listener(Realm owner, Object collection, Object callback) {
            this.owner = owner;
            this.collection = collection;
            this.callback = callback;
        }
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    void add(Realm owner, Object collection, Object callback) {
        if (callback == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        // There is no thread check: a listener added on a thread without a Looper is kept and
        // called at commit, while Realm throws IllegalStateException there.
        listeners.add(new Listener(owner, collection, callback));
    }

    void remove(Object collection, Object callback) {
        listeners.removeIf(l -> l.collection == collection && l.callback == callback);
    }

    void removeAll(Realm owner) {
        listeners.removeIf(l -> l.owner == owner);
    }

    /** After a commit: the listeners of all threads but those whose refresh calls them. */
    void fire(Set<Thread> refreshing) {
        for (Listener l : listeners) {
            if (refreshing.contains(l.thread)) {
                continue;
            }
            if (l.handler != null && Thread.currentThread() != l.thread) {
                l.handler.post(() -> deliver(l));
            } else {
                deliver(l);
            }
        }
    }

    /** The listeners of that thread, called at once as it refreshes. */
    void fire(Thread thread) {
        for (Listener l : listeners) {
            if (l.thread == thread) {
                deliver(l);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(Listener l) {
        if (l.owner != null && l.owner.isClosed()) {
            listeners.remove(l);
            return;
        }
        if (!listeners.contains(l)) {
            return;
        }
        if (l.callback instanceof OrderedRealmCollectionChangeListener) {
            ((OrderedRealmCollectionChangeListener<Object>) l.callback)
                    .onChange(l.collection, CHANGES);
        } else {
            ((RealmChangeListener<Object>) l.callback).onChange(l.collection);
        }
    }

    static Handler currentHandler() {
        try {
            final Looper looper = Looper.myLooper();
            return looper == null ? null : new Handler(looper);
        } catch (Throwable notOnAndroid) {
            return null;
        }
    }
}
