/*
 * Declares a getter and setter pair for each persisted field of a share: uuid, item, sender,
 * recipient, status, sharerName, archived and lastUpdated. Status, archived and lastUpdated are
 * primitives, so they cannot hold null, unlike the String and link fields.
 */
package io.realm;

import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.database.entities.UserItem;

/**
 * Accessor contract Realm uses for the Share model; item, sender and recipient are links to other
 * stored objects.
 */
public interface co_valrifen_android_base_database_entities_ShareRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public UserItem realmGet$item();
    public void realmSet$item(UserItem value);
    public User realmGet$sender();
    public void realmSet$sender(User value);
    public User realmGet$recipient();
    public void realmSet$recipient(User value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public String realmGet$sharerName();
    public void realmSet$sharerName(String value);
    public boolean realmGet$archived();
    public void realmSet$archived(boolean value);
    public long realmGet$lastUpdated();
    public void realmSet$lastUpdated(long value);
}
