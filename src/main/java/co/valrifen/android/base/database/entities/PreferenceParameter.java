/*
 * A Realm-stored key/value entry held in a Preference's parameter list, with a uuid and a type tag
 * kept as plain strings. It declares no @PrimaryKey, so Realm does not match rows by uuid. The
 * empty constructor leaves every field null until its chaining setters are called.
 */
package co.valrifen.android.base.database.entities;

import android.support.annotation.NonNull;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class PreferenceParameter implements RealmModel {
    
    @NonNull
    private String uuid;
    
    @NonNull
    private String key;
    
    @NonNull
    private String value;

    @NonNull
    private String type;

    /**
     * Realm requires this public no-argument constructor, and it sets no defaults.
     */
    public PreferenceParameter() {
    }

    public String getUuid() {
        return uuid;
    }

    public PreferenceParameter setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public PreferenceParameter setKey(@NonNull String key) {
        this.key = key;
        return this;
    }
    
    @NonNull
    public String getValue() {
        return value;
    }

    public PreferenceParameter setValue(@NonNull String value) {
        this.value = value;
        return this;
    }

    @NonNull
    public String getType() {
        return type;
    }

    public PreferenceParameter setType(@NonNull String type) {
        this.type = type;
        return this;
    }
}
