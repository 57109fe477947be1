/*
 * Stores one syncable setting in Realm, identified by a uuid. It has a name, description,
 * category, type, lookup key, enabled and archived flags, and an optional list of
 * PreferenceParameter children. The constructor stamps dateAdded with System.currentTimeMillis(),
 * and lastUpdated stays 0 until set. save writes the whole object, children included, through
 * copyToRealmOrUpdate. Fields are therefore set on the detached object first, and save is called
 * afterwards inside a Realm write transaction.
 */
package co.valrifen.android.base.database.entities;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.SyncableModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class Preference implements RealmModel, SyncableModel {
    
    /**
     * copyToRealmOrUpdate uses this primary key to decide between inserting a new row and
     * overwriting an existing one.
     */
    @PrimaryKey
    private String uuid;
    
    @NonNull
    private long dateAdded;

    @NonNull
    private long lastUpdated;
    
    @NonNull
    private String name;
    
    @NonNull
    private String desc;

    @NonNull
    private String category;
    
    @NonNull
    private String type;

    @NonNull
    private String key;
    
    /**
     * May be null, meaning the preference has no parameters, so callers of getParameters must
     * check before iterating.
     */
    @Nullable
    private RealmList<PreferenceParameter> parameters;

    @NonNull
    private boolean enabled;

    @NonNull
    private boolean archived;

    /**
     * Only dateAdded is assigned, so every string starts null and must be set before save.
     */
    public Preference() {
        setDateAdded(System.currentTimeMillis());
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public Preference setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public Preference setName(@NonNull String name) {
        this.name = name;
        return this;
    }

    @NonNull
    public String getDesc() {
        return desc;
    }

    public Preference setDesc(@NonNull String desc) {
        this.desc = desc;
        return this;
    }

    @NonNull
    public String getCategory() {
        return category;
    }

    public Preference setCategory(@NonNull String category) {
        this.category = category;
        return this;
    }

    @NonNull
    public String getType() {
        return type;
    }

    public Preference setType(@NonNull String type) {
        this.type = type;
        return this;
    }
    
    @NonNull
    public String getKey() {
        return key;
    }
    
    public Preference setKey(@NonNull String key) {
        this.key = key;
        return this;
    }

    @NonNull
    public boolean isEnabled() {
        return enabled;
    }

    public Preference setEnabled(@NonNull boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @NonNull
    public boolean isArchived() {
        return archived;
    }

    @Override
    public Preference setArchived(@NonNull final boolean archived) {
        this.archived = archived;

        return this;
    }

    /**
     * Realm allows this only inside an open write transaction. When a row with the same uuid
     * exists, it is overwritten field by field, so any field left unset on this object replaces
     * the stored value.
     */
    @Override
    public void save(final Realm realm) {
        realm.copyToRealmOrUpdate(this);
    }

    /**
     * The primitive field is autoboxed into a Long on return, so the result is never null even
     * though the field is a long.
     */
    @NonNull
    public Long getDateAdded() {

        return dateAdded;
    }

    public Preference setDateAdded(@NonNull final long dateAdded) {

        this.dateAdded = dateAdded;

        return this;
    }

    @NonNull
    @Override
    public long getLastUpdated() {

        return lastUpdated;
    }

    @Override
    public Preference setLastUpdated(@NonNull final long lastUpdated) {

        this.lastUpdated = lastUpdated;
        return this;
    }

    @Nullable
    public RealmList<PreferenceParameter> getParameters() {
        return parameters;
    }

    public Preference setParameters(@Nullable RealmList<PreferenceParameter> parameters) {
        this.parameters = parameters;
        return this;
    }
}
