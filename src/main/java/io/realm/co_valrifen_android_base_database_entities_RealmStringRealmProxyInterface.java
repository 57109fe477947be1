package io.realm;

/**
 * Accessor contract Realm uses for the RealmString model: a String value wrapped in its own row,
 * keyed by uuid so that equal values can be stored twice.
 */
public interface co_valrifen_android_base_database_entities_RealmStringRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    /**
     * value is the wrapped text. RealmList<RealmString> fields such as websites and idImages are
     * lists of these rows.
     */
    public String realmGet$value();
    public void realmSet$value(String value);
}
