/*
 * Realm entity that links one CustomCategoryTemplate to one UserItem under a String uuid primary
 * key. It stores no timestamp or archive flag of its own: the SyncableModel methods forward both
 * to the linked UserItem and return whatever it returns. Public getters and setters go through the
 * realmGet$/realmSet$ pair. A Realm proxy subclass overrides that pair, so on a managed object the
 * same calls read and write the database instead of the plain fields.
 */
package co.valrifen.android.base.database.entities;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.SyncableModel;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.co_valrifen_android_base_database_entities_CustomCategoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class CustomCategory implements RealmModel, SyncableModel,
        co_valrifen_android_base_database_entities_CustomCategoryRealmProxyInterface {
    @PrimaryKey
    private String uuid;
    @Nullable
    private CustomCategoryTemplate customCategoryTemplate;
    @Nullable
    private UserItem userItem;

    public CustomCategory() {
        // Managed instances are proxy subclasses. Injecting the object context here lets their
        // overridden accessors reach the database.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void save(@NonNull final Realm realm) {
        // Inserts this object, or overwrites the stored row with the same uuid. Realm requires an
        // open write transaction for this call.
        realm.copyToRealmOrUpdate(this);
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    @Override
    public long getLastUpdated() {
        // Reads the linked UserItem's timestamp, so userItem must be set before this is called.
        return realmGet$userItem().getLastUpdated();
    }

    @Override
    public SyncableModel setLastUpdated(@NonNull final long lastUpdated) {
        // Both setters return the UserItem setter's result, not this category, so a chained call
        // continues on whatever that result is.
        return realmGet$userItem().setLastUpdated(lastUpdated);
    }

    @Override
    public SyncableModel setArchived(@NonNull final boolean archived) {
        return realmGet$userItem().setArchived(archived);
    }

    public void setUuid(final String uuid) {
        realmSet$uuid(uuid);
    }

    @Nullable
    public CustomCategoryTemplate getCustomCategoryTemplate() {
        return realmGet$customCategoryTemplate();
    }

    public CustomCategory setCustomCategoryTemplate(
            @Nullable final CustomCategoryTemplate customCategoryTemplate) {
        realmSet$customCategoryTemplate(customCategoryTemplate);
        return this;
    }

    @Nullable
    public UserItem getUserItem() {
        return realmGet$userItem();
    }

    public CustomCategory setUserItem(@Nullable final UserItem userItem) {
        realmSet$userItem(userItem);
        return this;
    }

    @Override
    public CustomCategoryTemplate realmGet$customCategoryTemplate() {
        return customCategoryTemplate;
    }

    @Override
    public UserItem realmGet$userItem() {
        return userItem;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$customCategoryTemplate(CustomCategoryTemplate customCategoryTemplate) {
        this.customCategoryTemplate = customCategoryTemplate;
    }

    @Override
    public void realmSet$userItem(UserItem userItem) {
        this.userItem = userItem;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }
}
