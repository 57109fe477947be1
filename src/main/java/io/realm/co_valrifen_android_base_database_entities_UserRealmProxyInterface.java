package io.realm;

import co.valrifen.android.base.database.entities.Device;

/**
 * Accessor contract Realm uses for the User model. id is the server's numeric user id and reads 0
 * when unset; uuid is the primary key.
 */
public interface co_valrifen_android_base_database_entities_UserRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    /**
     * id and uuid are independent. An unsynced user can have a uuid while id still reads 0.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$phoneNumber();
    public void realmSet$phoneNumber(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    /**
     * Links to the user's devices; editing the list changes only the links.
     */
    public RealmList<Device> realmGet$devices();
    public void realmSet$devices(RealmList<Device> value);
    /**
     * lastUpdated is a primitive long, so it reads 0 until set.
     */
    public long realmGet$lastUpdated();
    public void realmSet$lastUpdated(long value);
}
