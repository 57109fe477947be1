/*
 * Declares the Realm accessor pairs for a peer request: String identifiers and status values, an
 * int privilgeid and a to-one link to an OperationScope.
 */
package io.realm;

import co.valrifen.android.base.database.entities.OperationScope;

public interface co_valrifen_android_base_database_entities_PeerRequestRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$phoneNumber();
    public void realmSet$phoneNumber(String value);
    public int realmGet$privilgeid();
    public void realmSet$privilgeid(int value);
    /**
     * The linked OperationScope is a separate stored object; the getter returns null when no scope
     * is linked.
     */
    public OperationScope realmGet$operationScope();
    public void realmSet$operationScope(OperationScope value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$event();
    public void realmSet$event(String value);
    public String realmGet$peerStatus();
    public void realmSet$peerStatus(String value);
}
