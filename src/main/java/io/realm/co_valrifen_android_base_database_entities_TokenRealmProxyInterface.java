package io.realm;

/**
 * Accessor contract Realm uses for the Token model, which has no primary key.
 */
public interface co_valrifen_android_base_database_entities_TokenRealmProxyInterface {
    /**
     * token is the only field, and there is no key to look a row up by.
     */
    public String realmGet$token();
    public void realmSet$token(String value);
}
