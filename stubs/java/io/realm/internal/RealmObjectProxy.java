/*
 * Part of the in-memory stand-in for Realm Java (io.realm), which replaces the real library
 * because its native core cannot load on a desktop JVM. Not Realm's code: written from the app's
 * calls (Realm 5.x API shapes).
 */
package io.realm.internal;

/**
 * Interface of Realm's generated proxy classes. The entities test for it in their constructors;
 * in this stand-in no class implements it, since stored objects are the entity instances.
 */
public interface RealmObjectProxy {
    /**
     * Realm's interface also declares realmGet$proxyState(); this stub has only this method.
     */
    void realm$injectObjectContext();
}
