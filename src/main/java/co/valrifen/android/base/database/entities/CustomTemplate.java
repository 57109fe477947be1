/*
 * Realm entity for a custom field template, keyed by a String uuid. It holds a label, an int type,
 * a secure flag, an owning userUuid, and dateAdded and lastUpdated timestamps. Its archive state
 * lives in the isDeleted field: the SyncableModel setArchived call and setDeleted write the same
 * value, and isDeleted reads it back. Public accessors pass through the realmGet$/realmSet$ pair
 * that a Realm proxy overrides to work on the database. The constructor sets no defaults, so both
 * timestamps start at 0 and both flags start false.
 */
package co.valrifen.android.base.database.entities;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.SyncableModel;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.co_valrifen_android_base_database_entities_CustomTemplateRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class CustomTemplate implements RealmModel, SyncableModel,
        co_valrifen_android_base_database_entities_CustomTemplateRealmProxyInterface {
    @PrimaryKey
    private String uuid;
    private long dateAdded;
    @NonNull
    private String label;
    @NonNull
    private int type;
    @NonNull
    private boolean isSecure;
    private boolean isDeleted;
    private String userUuid;
    private long lastUpdated;

    public CustomTemplate() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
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
        realmSet$lastUpdated(lastUpdated);
        return this;
    }

    @Override
    public SyncableModel setArchived(final @NonNull boolean archived) {
        // SyncableModel's archive flag maps onto isDeleted; there is no separate archived column.
        // For example, setArchived(true) makes isDeleted() return true.
        realmSet$isDeleted(archived);
        return this;
    }

    public void save(@NonNull final Realm realm) {
        // Inserts or overwrites the stored row with the same uuid. Realm requires an open write
        // transaction for this.
        realm.copyToRealmOrUpdate(this);
    }

    public CustomTemplate setUuid(final String uuid) {
        realmSet$uuid(uuid);
        return this;
    }

    public String getLabel() {
        return realmGet$label();
    }

    public CustomTemplate setLabel(final String label) {
        realmSet$label(label);
        return this;
    }

    public int getType() {
        // Returned exactly as stored; this class attaches no meaning to the int values and checks
        // no range.
        return realmGet$type();
    }

    public CustomTemplate setType(final int type) {
        realmSet$type(type);
        return this;
    }

    public boolean isSecure() {
        return realmGet$isSecure();
    }

    public CustomTemplate setSecure(final boolean secure) {
        realmSet$isSecure(secure);
        return this;
    }

    public String getUserUuid() {
        return realmGet$userUuid();
    }

    public CustomTemplate setUserUuid(final String userUuid) {
        realmSet$userUuid(userUuid);
        return this;
    }

    public boolean isDeleted() {
        return realmGet$isDeleted();
    }

    /**
     * Performs the same write as setArchived, but returns CustomTemplate so template setters can
     * be chained.
     */
    public CustomTemplate setDeleted(final boolean deleted) {
        realmSet$isDeleted(deleted);
        return this;
    }

    public long getDateAdded() {
        return realmGet$dateAdded();
    }

    public CustomTemplate setDateAdded(final long dateAdded) {
        realmSet$dateAdded(dateAdded);
        return this;
    }

    @Override
    public long realmGet$dateAdded() {
        return dateAdded;
    }

    @Override
    public boolean realmGet$isDeleted() {
        return isDeleted;
    }

    @Override
    public boolean realmGet$isSecure() {
        return isSecure;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public long realmGet$lastUpdated() {
        return lastUpdated;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$userUuid() {
        return userUuid;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$dateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    @Override
    public void realmSet$isDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    @Override
    public void realmSet$isSecure(boolean isSecure) {
        this.isSecure = isSecure;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    @Override
    public void realmSet$lastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$userUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }
}
