/*
 * Realm entity for a device, keyed by a String uuid. It holds name, os and platform strings, a
 * publicKi string, a linked User, optional lists of EncryptionKey and AccessList rows, and
 * dateUpdated, archived and isDisconnected fields. It fills the SyncableModel timestamp from
 * dateUpdated. Its save differs from the other entities: it looks up the stored Device with the
 * same uuid and copies a fixed set of scalar fields onto it. So save only changes a device already
 * in the database, and leaves that row's links, lists and publicKi as stored. Public accessors
 * pass through the realmGet$/realmSet$ pair that a Realm proxy overrides.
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
import io.realm.co_valrifen_android_base_database_entities_DeviceRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class Device implements RealmModel, SyncableModel,
        co_valrifen_android_base_database_entities_DeviceRealmProxyInterface {
    @PrimaryKey
    private String uuid;
    private String name;
    private String os;
    private String platform;

    @Nullable
    private RealmList<EncryptionKey> encryptionKeys;
    @Nullable
    private RealmList<AccessList> accessLists;
    private long dateUpdated;
    private String publicKi;
    private User user;
    private boolean archived;
    private boolean isDisconnected;

    public Device() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // name and os start as non-null strings, so their getters return a string before any
        // setter runs. platform and publicKi get no default.
        realmSet$name("");
        realmSet$os("");
        // dateUpdated starts at construction time in epoch milliseconds, and getLastUpdated
        // reports that value for a new device.
        realmSet$dateUpdated(System.currentTimeMillis());
        realmSet$isDisconnected(false);
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    @Override
    public long getLastUpdated() {
        // The SyncableModel timestamp is the dateUpdated column, so getDateUpdated and
        // getLastUpdated always return the same value.
        return realmGet$dateUpdated();
    }

    @Override
    public SyncableModel setLastUpdated(final @NonNull long lastUpdated) {
        realmSet$dateUpdated(lastUpdated);
        return this;
    }

    @Override
    public SyncableModel setArchived(final @NonNull boolean archived) {
        realmSet$archived(archived);
        return this;
    }

    public void save(@NonNull final Realm realm) {
        // The query names the field as the string "uuid", so renaming that field means changing
        // this line too. findFirst returns null when no row matches.
        final Device device =
                realm.where(getClass()).equalTo("uuid", realmGet$uuid()).findFirst();

        // When no stored device has this uuid, nothing is written: save never inserts a new
        // device.
        if (device != null) {
            // Copies six values onto the stored row: name, os, dateUpdated, platform, archived and
            // isDisconnected. The stored user, publicKi, encryptionKeys and accessLists stay as
            // they were. Setting fields on this managed object requires an open write transaction.
            device.setName(realmGet$name());
            device.setOs(realmGet$os());
            device.setDateUpdated(realmGet$dateUpdated());
            device.setPlatform(realmGet$platform());
            device.setArchived(realmGet$archived());
            device.setDisconnected(realmGet$isDisconnected());

            realm.copyToRealmOrUpdate(device);
        }
    }

    public Device setUuid(final String uuid) {
        realmSet$uuid(uuid);
        return this;
    }

    public String getName() {
        return realmGet$name();
    }

    public Device setName(final String name) {
        realmSet$name(name);
        return this;
    }

    public String getOs() {
        return realmGet$os();
    }

    public Device setOs(final String os) {
        realmSet$os(os);
        return this;
    }

    public long getDateUpdated() {
        return realmGet$dateUpdated();
    }

    public Device setDateUpdated(final long dateUpdated) {
        realmSet$dateUpdated(dateUpdated);
        return this;
    }

    public User getUser() {
        return realmGet$user();
    }

    public Device setUser(final User user) {
        realmSet$user(user);
        return this;
    }

    public String getPublicKi() {
        return realmGet$publicKi();
    }

    /**
     * Unlike the other setters, this one returns void, so it cannot be chained.
     */
    public void setPublicKi(final String publicKi) {
        realmSet$publicKi(publicKi);
    }

    public String getPlatform() {
        return realmGet$platform();
    }

    public Device setPlatform(final String platform) {
        realmSet$platform(platform);
        return this;
    }

    @Nullable
    public RealmList<EncryptionKey> getEncryptionKeys() {
        return realmGet$encryptionKeys();
    }

    public Device setEncryptionKeys(
            @Nullable final RealmList<EncryptionKey> encryptionKeys) {
        realmSet$encryptionKeys(encryptionKeys);
        return this;
    }

    @Nullable
    public RealmList<AccessList> getAccessLists() {
        return realmGet$accessLists();
    }

    public Device setAccessLists(@Nullable final RealmList<AccessList> accessLists) {
        realmSet$accessLists(accessLists);
        return this;
    }

    public boolean isDisconnected() {
        return realmGet$isDisconnected();
    }

    /**
     * isDisconnected is kept apart from archived; save copies both onto the stored row.
     */
    public Device setDisconnected(final boolean disconnected) {
        realmSet$isDisconnected(disconnected);
        return this;
    }

    @Override
    public RealmList realmGet$accessLists() {
        return accessLists;
    }

    @Override
    public boolean realmGet$archived() {
        return archived;
    }

    @Override
    public long realmGet$dateUpdated() {
        return dateUpdated;
    }

    @Override
    public RealmList realmGet$encryptionKeys() {
        return encryptionKeys;
    }

    @Override
    public boolean realmGet$isDisconnected() {
        return isDisconnected;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$os() {
        return os;
    }

    @Override
    public String realmGet$platform() {
        return platform;
    }

    @Override
    public String realmGet$publicKi() {
        return publicKi;
    }

    @Override
    public User realmGet$user() {
        return user;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$accessLists(RealmList accessLists) {
        this.accessLists = accessLists;
    }

    @Override
    public void realmSet$archived(boolean archived) {
        this.archived = archived;
    }

    @Override
    public void realmSet$dateUpdated(long dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    @Override
    public void realmSet$encryptionKeys(RealmList encryptionKeys) {
        this.encryptionKeys = encryptionKeys;
    }

    @Override
    public void realmSet$isDisconnected(boolean isDisconnected) {
        this.isDisconnected = isDisconnected;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$os(String os) {
        this.os = os;
    }

    @Override
    public void realmSet$platform(String platform) {
        this.platform = platform;
    }

    @Override
    public void realmSet$publicKi(String publicKi) {
        this.publicKi = publicKi;
    }

    @Override
    public void realmSet$user(User user) {
        this.user = user;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }
}
