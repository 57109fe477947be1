/*
 * Declares Realm accessor pairs for an encryption key record: three String fields and a to-one
 * link to its Device.
 */
package io.realm;

import co.valrifen.android.base.database.entities.Device;

public interface co_valrifen_android_base_database_entities_EncryptionKeyRealmProxyInterface {
    public String realmGet$encryptionKey();
    public void realmSet$encryptionKey(String value);
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public Device realmGet$device();
    public void realmSet$device(Device value);
}
