/*
 * Realm entity holding one string value for a CustomTemplate, keyed by a String uuid, with its own
 * lastUpdated time and archived flag. Its SyncableModel setters write these local fields and
 * return this. The save method stores the object with copyToRealmOrUpdate. All public accessors
 * pass through the realmGet$/realmSet$ pair, which a Realm proxy overrides to reach the database.
 */
package co.valrifen.android.base.database.entities;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.SyncableModel;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.co_valrifen_android_base_database_entities_CustomFieldRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class CustomField implements RealmModel, SyncableModel,
        co_valrifen_android_base_database_entities_CustomFieldRealmProxyInterface {
    @PrimaryKey
    private String uuid;
    @NonNull
    private String value;
    @NonNull
    private CustomTemplate customTemplate;
    @NonNull
    private long lastUpdated;
    @NonNull
    private boolean archived;

    public CustomField() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // New fields start unarchived. No lastUpdated is set here, so it reads 0 until
        // setLastUpdated runs.
        realmSet$archived(false);
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    @Override
    public long getLastUpdated() {
        return realmGet$lastUpdated();
    }

    @Override
    public SyncableModel setLastUpdated(final @NonNull long lastUpdated) {
        // Returns this typed as SyncableModel, so chaining on into CustomField setters needs a
        // cast.
        realmSet$lastUpdated(lastUpdated);
        return this;
    }

    @Override
    public SyncableModel setArchived(final @NonNull boolean archived) {
        realmSet$archived(archived);
        return this;
    }

    public void save(@NonNull final Realm realm) {
        // Upserts by uuid: a stored row with the same primary key is overwritten with this
        // object's values. Realm requires an open write transaction.
        realm.copyToRealmOrUpdate(this);
    }

    public CustomField setUuid(final String uuid) {
        realmSet$uuid(uuid);
        return this;
    }

    @NonNull
    public String getValue() {
        return realmGet$value();
    }

    public CustomField setValue(@NonNull final String value) {
        realmSet$value(value);
        return this;
    }

    @NonNull
    public CustomTemplate getCustomTemplate() {
        return realmGet$customTemplate();
    }

    /**
     * Links the field to its template by reference. copyToRealmOrUpdate in save also copies or
     * updates the referenced CustomTemplate by its own uuid.
     */
    public CustomField setCustomTemplate(@NonNull final CustomTemplate customTemplate) {
        realmSet$customTemplate(customTemplate);
        return this;
    }

    @Override
    public boolean realmGet$archived() {
        return archived;
    }

    @Override
    public CustomTemplate realmGet$customTemplate() {
        return customTemplate;
    }

    @Override
    public long realmGet$lastUpdated() {
        return lastUpdated;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$archived(boolean archived) {
        this.archived = archived;
    }

    @Override
    public void realmSet$customTemplate(CustomTemplate customTemplate) {
        this.customTemplate = customTemplate;
    }

    @Override
    public void realmSet$lastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
