/*
 * Declares the Realm accessor pairs for one password history entry: a uuid, the stored password
 * string and a long dateUpdated.
 */
package io.realm;

public interface co_valrifen_android_base_database_entities_PasswordHistoryRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$password();
    public void realmSet$password(String value);
    public long realmGet$dateUpdated();
    public void realmSet$dateUpdated(long value);
}
