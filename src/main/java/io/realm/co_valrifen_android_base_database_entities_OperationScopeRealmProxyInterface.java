/*
 * Declares the Realm accessor pairs for an operation scope: five String fields, among them its own
 * uuid and a separate targetUuid, plus a long lastUpdated. PeerRequest links to one of these
 * objects.
 */
package io.realm;

public interface co_valrifen_android_base_database_entities_OperationScopeRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$targetUuid();
    public void realmSet$targetUuid(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public long realmGet$lastUpdated();
    public void realmSet$lastUpdated(long value);
}
