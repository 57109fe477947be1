/*
 * Declares the Realm accessor pairs for a preference parameter: four String fields (uuid, key,
 * value and type). Preference objects hold lists of these.
 */
package io.realm;

public interface co_valrifen_android_base_database_entities_PreferenceParameterRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
