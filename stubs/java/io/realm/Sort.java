/*
 * Part of the in-memory stand-in for Realm Java (io.realm), which replaces the real library
 * because its native core cannot load on a desktop JVM. Not Realm's code: written from the app's
 * calls (Realm 5.x API shapes).
 */
package io.realm;

public enum Sort {
    /**
     * Unlike Realm's Sort, these constants carry no boolean and there is no getValue().
     */
    ASCENDING,
    DESCENDING
}
