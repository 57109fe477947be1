/*
 * Realm entity holding one encryption key string for a Device, with a type label and a String uuid
 * primary key. It does not implement SyncableModel and has no save method, unlike the other
 * entities in this package. A Device also refers to EncryptionKey rows through its own
 * encryptionKeys list. Each new instance starts with a random UUID, an empty key string and the
 * type "AES256CBC" until setters replace them.
 */
package co.valrifen.android.base.database.entities;

import android.support.annotation.NonNull;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.co_valrifen_android_base_database_entities_EncryptionKeyRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.UUID;

@RealmClass
public class EncryptionKey implements RealmModel,
        co_valrifen_android_base_database_entities_EncryptionKeyRealmProxyInterface {
    @PrimaryKey
    private String uuid;
    @NonNull
    private String encryptionKey;
    @NonNull
    private String type;
    @NonNull
    private Device device;

    public EncryptionKey() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Each construction draws a fresh random UUID. Two instances built for the same key
        // therefore get different primary keys unless setUuid assigns one, and an upsert would add
        // a second row instead of replacing the first.
        realmSet$uuid(UUID.randomUUID().toString());
        realmSet$encryptionKey("");
        // Default type label; setType replaces it, and this class does not check the value against
        // any list.
        realmSet$type("AES256CBC");
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public void setUuid(final String uuid) {
        realmSet$uuid(uuid);
    }

    @NonNull
    public String getEncryptionKey() {
        return realmGet$encryptionKey();
    }

    public EncryptionKey setEncryptionKey(@NonNull final String encryptionKey) {
        realmSet$encryptionKey(encryptionKey);
        return this;
    }

    @NonNull
    public String getType() {
        return realmGet$type();
    }

    public EncryptionKey setType(@NonNull final String type) {
        realmSet$type(type);
        return this;
    }

    @NonNull
    public Device getDevice() {
        return realmGet$device();
    }

    /**
     * Points back to the owning Device. That Device's encryptionKeys list is a separate link, and
     * this class does not keep the two in step.
     */
    public EncryptionKey setDevice(@NonNull final Device device) {
        realmSet$device(device);
        return this;
    }

    @Override
    public Device realmGet$device() {
        return device;
    }

    @Override
    public String realmGet$encryptionKey() {
        return encryptionKey;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$device(Device device) {
        this.device = device;
    }

    @Override
    public void realmSet$encryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }
}
