/*
 * Declares the Realm accessor pairs for a custom template's stored fields, pairing each realmGet$
 * with a realmSet$ of the same type; it holds only scalar fields, with no links to other objects.
 */
package io.realm;

public interface co_valrifen_android_base_database_entities_CustomTemplateRealmProxyInterface {
    public String realmGet$label();
    public void realmSet$label(String value);
    public boolean realmGet$isSecure();
    public void realmSet$isSecure(boolean value);
    /**
     * type is an int here, while several other entities in this package store type as a String.
     */
    public int realmGet$type();
    public void realmSet$type(int value);
    public long realmGet$lastUpdated();
    public void realmSet$lastUpdated(long value);
    public long realmGet$dateAdded();
    public void realmSet$dateAdded(long value);
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$userUuid();
    public void realmSet$userUuid(String value);
    public boolean realmGet$isDeleted();
    public void realmSet$isDeleted(boolean value);
}
