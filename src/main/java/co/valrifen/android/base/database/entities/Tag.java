/*
 * Stores a tag as a Realm row with a uuid primary key and an optional name. The public getters and
 * setters pass through the realmGet$ and realmSet$ methods. When Realm hands out a managed proxy
 * subclass that overrides those methods, reads and writes reach the database row rather than these
 * fields.
 */
package co.valrifen.android.base.database.entities;

import android.support.annotation.Nullable;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.co_valrifen_android_base_database_entities_TagRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * A label the user puts on items (UserItem.tags); the item lists search on "userItem.tags.name".
 */
@RealmClass
public class Tag implements RealmModel,
        co_valrifen_android_base_database_entities_TagRealmProxyInterface {
    @PrimaryKey
    private String uuid;
    @Nullable
    private String name;

    public Tag() {
        // Only a Realm-made proxy gets its object context here; a plain new Tag() is unmanaged and
        // skips this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    /**
     * Returns this, so new Tag().setUuid(u).setName(n) builds a tag in one chain.
     */
    public Tag setUuid(final String uuid) {
        realmSet$uuid(uuid);
        return this;
    }

    @Nullable
    public String getName() {
        return realmGet$name();
    }

    public Tag setName(@Nullable final String name) {
        realmSet$name(name);
        return this;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
