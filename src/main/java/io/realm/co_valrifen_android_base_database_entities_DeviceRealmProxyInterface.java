/*
 * Declares the Realm accessor pairs for a device record, covering scalar fields such as name, os,
 * platform and flags plus three links: one User and lists of AccessList and EncryptionKey objects.
 * EncryptionKey in turn declares its own link to a single Device, so the two can be walked in both
 * directions, though each side is a separate stored field set on its own.
 */
package io.realm;

import co.valrifen.android.base.database.entities.AccessList;
import co.valrifen.android.base.database.entities.EncryptionKey;
import co.valrifen.android.base.database.entities.User;

public interface co_valrifen_android_base_database_entities_DeviceRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public boolean realmGet$archived();
    public void realmSet$archived(boolean value);
    public long realmGet$dateUpdated();
    public void realmSet$dateUpdated(long value);
    public String realmGet$os();
    public void realmSet$os(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public boolean realmGet$isDisconnected();
    public void realmSet$isDisconnected(boolean value);
    public String realmGet$platform();
    public void realmSet$platform(String value);
    public String realmGet$publicKi();
    public void realmSet$publicKi(String value);
    /**
     * To-one link; the getter returns null when no User is linked.
     */
    public User realmGet$user();
    public void realmSet$user(User value);
    public RealmList<AccessList> realmGet$accessLists();
    public void realmSet$accessLists(RealmList<AccessList> value);
    /**
     * Setting this list leaves each key's own device link unchanged; callers must set that side
     * separately if both are to agree.
     */
    public RealmList<EncryptionKey> realmGet$encryptionKeys();
    public void realmSet$encryptionKeys(RealmList<EncryptionKey> value);
}
