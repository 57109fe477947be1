/*
 * Realm entity for a category template, keyed by a String uuid. It holds fieldUuid, icon and
 * nickname strings, archive and timestamp fields, and an optional list of CustomTemplate rows.
 * Unlike CustomCategory, it stores its own lastUpdated and archived values, so its SyncableModel
 * setters write local fields and return this for chaining. Every public accessor passes through a
 * realmGet$/realmSet$ pair, which a Realm proxy overrides to read and write the database once the
 * object is managed. A new instance starts unarchived, with dateAdded set to the time it was
 * built.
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
import io.realm.co_valrifen_android_base_database_entities_CustomCategoryTemplateRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class CustomCategoryTemplate implements RealmModel, SyncableModel,
        co_valrifen_android_base_database_entities_CustomCategoryTemplateRealmProxyInterface {
    @PrimaryKey
    private String uuid;
    private String fieldUuid;
    private String icon;
    private String nickname;
    private boolean archived;
    private long lastUpdated;
    private long dateAdded;
    @Nullable
    private RealmList<CustomTemplate> customTemplates;

    public CustomCategoryTemplate() {
        // This must come before the realmSet$ calls below: on a proxy those calls are overridden
        // accessors that need the object context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$archived(false);
        // System time in epoch milliseconds when the object is built; setDateAdded replaces it
        // with another value.
        realmSet$dateAdded(System.currentTimeMillis());
    }

    public void save(@NonNull final Realm realm) {
        // Writes this object in place of any stored row with the same uuid and must run inside a
        // Realm write transaction. If this instance is unmanaged, later changes to it need another
        // save.
        realm.copyToRealmOrUpdate(this);
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public CustomCategoryTemplate setUuid(final String uuid) {
        realmSet$uuid(uuid);
        return this;
    }

    public String getIcon() {
        return realmGet$icon();
    }

    public CustomCategoryTemplate setIcon(final String icon) {
        realmSet$icon(icon);
        return this;
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public CustomCategoryTemplate setNickname(final String nickname) {
        realmSet$nickname(nickname);
        return this;
    }

    public boolean isArchived() {
        return realmGet$archived();
    }

    /**
     * Returns the concrete type rather than SyncableModel, so callers can keep chaining template
     * setters.
     */
    @Override
    public CustomCategoryTemplate setArchived(final boolean archived) {
        realmSet$archived(archived);
        return this;
    }

    @Override
    public long getLastUpdated() {
        return realmGet$lastUpdated();
    }

    @Override
    public CustomCategoryTemplate setLastUpdated(long lastUpdated) {
        realmSet$lastUpdated(lastUpdated);
        return this;
    }

    public long getDateAdded() {
        return realmGet$dateAdded();
    }

    public CustomCategoryTemplate setDateAdded(final long dateAdded) {
        realmSet$dateAdded(dateAdded);
        return this;
    }

    public String getFieldUuid() {
        return realmGet$fieldUuid();
    }

    public CustomCategoryTemplate setFieldUuid(final String fieldUuid) {
        realmSet$fieldUuid(fieldUuid);
        return this;
    }

    @Nullable
    public RealmList<CustomTemplate> getCustomTemplates() {
        return realmGet$customTemplates();
    }

    public CustomCategoryTemplate setCustomTemplates(
            @Nullable final RealmList<CustomTemplate> customTemplates) {
        realmSet$customTemplates(customTemplates);
        return this;
    }

    @Override
    public boolean realmGet$archived() {
        return archived;
    }

    @Override
    public RealmList realmGet$customTemplates() {
        return customTemplates;
    }

    @Override
    public long realmGet$dateAdded() {
        return dateAdded;
    }

    @Override
    public String realmGet$fieldUuid() {
        return fieldUuid;
    }

    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public long realmGet$lastUpdated() {
        return lastUpdated;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$archived(boolean archived) {
        this.archived = archived;
    }

    @Override
    public void realmSet$customTemplates(RealmList customTemplates) {
        this.customTemplates = customTemplates;
    }

    @Override
    public void realmSet$dateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    @Override
    public void realmSet$fieldUuid(String fieldUuid) {
        this.fieldUuid = fieldUuid;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$lastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }
}
