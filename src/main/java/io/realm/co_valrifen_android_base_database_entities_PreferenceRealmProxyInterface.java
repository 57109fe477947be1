/*
 * Declares the Realm accessor pairs for a preference: strings for identity, naming, description,
 * type and category, enabled and archived flags, two long timestamps and a to-many list of
 * PreferenceParameter objects.
 */
package io.realm;

import co.valrifen.android.base.database.entities.PreferenceParameter;

public interface co_valrifen_android_base_database_entities_PreferenceRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$desc();
    public void realmSet$desc(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public boolean realmGet$enabled();
    public void realmSet$enabled(boolean value);
    public long realmGet$lastUpdated();
    public void realmSet$lastUpdated(long value);
    public long realmGet$dateAdded();
    public void realmSet$dateAdded(long value);
    public boolean realmGet$archived();
    public void realmSet$archived(boolean value);
    /**
     * The parameter list is read and replaced as a whole through this RealmList pair.
     */
    public RealmList<PreferenceParameter> realmGet$parameters();
    public void realmSet$parameters(RealmList<PreferenceParameter> value);
    public String realmGet$category();
    public void realmSet$category(String value);
}
