package io.realm;

/**
 * Accessor contract Realm uses for the Tag model.
 */
public interface co_valrifen_android_base_database_entities_TagRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    /**
     * name is a plain String stored beside uuid.
     */
    public String realmGet$name();
    public void realmSet$name(String value);
}
