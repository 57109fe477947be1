/*
 * Declares a getter and setter pair for each persisted field of a stored account entry. These
 * cover its uuid and userItem link, the name, login and password strings, two strength ints, the
 * hashes, url, two-factor token, autofill flag and extra info, plus two lists. Realm's proxy
 * implements these to read and write the backing row.
 */
package io.realm;

import co.valrifen.android.base.database.entities.PasswordHistory;
import co.valrifen.android.base.database.entities.RealmString;
import co.valrifen.android.base.database.entities.UserItem;

/**
 * Accessor contract Realm uses for the UserAccount model. _accountName_lowercase and passwordHash
 * are required strings; strength and passwordStrength are primitive ints that read 0 when unset.
 */
public interface co_valrifen_android_base_database_entities_UserAccountRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public UserItem realmGet$userItem();
    public void realmSet$userItem(UserItem value);
    public String realmGet$accountName();
    public void realmSet$accountName(String value);
    public String realmGet$_accountName_lowercase();
    public void realmSet$_accountName_lowercase(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$password();
    public void realmSet$password(String value);
    public String realmGet$passwordHash();
    public void realmSet$passwordHash(String value);
    public int realmGet$passwordStrength();
    public void realmSet$passwordStrength(int value);
    public int realmGet$strength();
    public void realmSet$strength(int value);
    public String realmGet$itemHash();
    public void realmSet$itemHash(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$twoFactAuthToken();
    public void realmSet$twoFactAuthToken(String value);
    public boolean realmGet$autoFill();
    public void realmSet$autoFill(boolean value);
    public String realmGet$additionalInfo();
    public void realmSet$additionalInfo(String value);
    /**
     * Websites are a RealmList of RealmString objects, each string held in its own row.
     */
    public RealmList<RealmString> realmGet$websites();
    public void realmSet$websites(RealmList<RealmString> value);
    /**
     * Past passwords are held as a RealmList of PasswordHistory objects.
     */
    public RealmList<PasswordHistory> realmGet$passwordHistoryRealmList();
    public void realmSet$passwordHistoryRealmList(RealmList<PasswordHistory> value);
}
