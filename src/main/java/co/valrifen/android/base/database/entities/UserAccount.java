/*
 * Stores one login row and meets the SyncableModel contract through its linked UserItem. The
 * constructor gives every @NonNull text field an empty string and both lists an empty RealmList,
 * so a fresh object can be filled in and saved without nulls. getLastUpdated, setLastUpdated and
 * setArchived read and write the UserItem, so the item must be linked before they have any effect.
 * save then writes the whole object with copyToRealmOrUpdate. All other access goes through the
 * realmGet$ and realmSet$ pairs that Realm's managed proxy overrides.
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
import io.realm.annotations.Required;
import io.realm.co_valrifen_android_base_database_entities_UserAccountRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm entity for a login (account name, username, password, website), keyed by the uuid of its
 * UserItem, which holds its sync timestamp and archived flag.
 */
@RealmClass
public class UserAccount implements RealmModel, SyncableModel,
        co_valrifen_android_base_database_entities_UserAccountRealmProxyInterface {
    /**
     * Primary key that save matches on; the constructor leaves it null, so it must be set through
     * realmSet$uuid before save.
     */
    @PrimaryKey
    private String uuid;
    /**
     * When this link is null, the sync methods below read 0 and drop writes.
     */
    @Nullable
    private UserItem userItem;
    @NonNull
    private String accountName;
    /**
     * Lower-case copy of accountName, which the lists sort and search on.
     */
    @Required
    private String _accountName_lowercase;
    @NonNull
    private String username;
    @NonNull
    private String password;
    /**
     * SHA-256 of uuid followed by password, as lower-case hex.
     */
    @Required
    private String passwordHash;
    private int passwordStrength;
    /**
     * zxcvbn score of the password.
     */
    private int strength;
    /**
     * Characters 30 to 33 of the password's SHA-256 hex digest.
     */
    @Nullable
    private String itemHash;
    @NonNull
    private String url;
    @NonNull
    private String twoFactAuthToken;
    /**
     * Defaults to false on a new object; read through isAutoFill.
     */
    private boolean autoFill;
    @NonNull
    private String additionalInfo;
    /**
     * Extra site addresses, each a RealmString row; starts empty rather than null.
     */
    @Nullable
    private RealmList<RealmString> websites;
    /**
     * Past passwords as PasswordHistory rows; starts as an empty list.
     */
    @Nullable
    private RealmList<PasswordHistory> passwordHistoryRealmList;

    public UserAccount() {
        // Only a Realm proxy injects its object context; a plain new UserAccount() is unmanaged
        // and goes straight on to the defaults.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The defaults run after the context injection, so on a managed proxy they go through its
        // overridden setters. _accountName_lowercase and passwordHash are @Required, and Realm
        // rejects null in such columns, so both start as empty strings.
        realmSet$accountName("");
        realmSet$_accountName_lowercase("");
        realmSet$username("");
        realmSet$password("");
        realmSet$passwordHash("");
        realmSet$url("");
        realmSet$twoFactAuthToken("");
        realmSet$additionalInfo("");
        // Lists start empty so callers can add entries to a new account without a null check.
        realmSet$websites(new RealmList<>());
        realmSet$passwordHistoryRealmList(new RealmList<>());
    }

    @Override
    public String getUuid() {
        return realmGet$uuid();
    }

    @Nullable
    public UserItem getUserItem() {
        return realmGet$userItem();
    }

    @NonNull
    public String getAccountName() {
        return realmGet$accountName();
    }

    @NonNull
    public String getUsername() {
        return realmGet$username();
    }

    @NonNull
    public String getPassword() {
        return realmGet$password();
    }

    @NonNull
    public String getUrl() {
        return realmGet$url();
    }

    @NonNull
    public String getTwoFactAuthToken() {
        return realmGet$twoFactAuthToken();
    }

    /**
     * Returns this, so it chains with setLastUpdated and setArchived.
     */
    public UserAccount setTwoFactAuthToken(@NonNull final String twoFactAuthToken) {
        realmSet$twoFactAuthToken(twoFactAuthToken);
        return this;
    }

    public boolean isAutoFill() {
        return realmGet$autoFill();
    }

    /**
     * The passwords this account had before, newest last as they were added.
     */
    @Nullable
    public RealmList<PasswordHistory> getPasswordHistoryRealmList() {
        // Returns null only if realmSet$passwordHistoryRealmList put null there; a new account
        // starts with an empty list.
        return realmGet$passwordHistoryRealmList();
    }

    /**
     * The time lives on the linked UserItem; 0 when no item is linked.
     */
    @Override
    public long getLastUpdated() {
        // Example: a linked item whose lastUpdated is 1700 gives 1700; with no item the result is
        // 0.
        final UserItem userItem = realmGet$userItem();
        return userItem != null ? userItem.getLastUpdated() : 0;
    }

    @Override
    public UserAccount setLastUpdated(@NonNull final long lastUpdated) {
        // With no linked item nothing is stored, yet this is still returned so a chain keeps
        // going.
        final UserItem userItem = realmGet$userItem();
        if (userItem != null) {
            userItem.setLastUpdated(lastUpdated);
        }
        return this;
    }

    @Override
    public UserAccount setArchived(@NonNull final boolean archived) {
        // Same rule as setLastUpdated: the flag lives on the UserItem, and without one the call
        // does nothing.
        final UserItem userItem = realmGet$userItem();
        if (userItem != null) {
            userItem.setArchived(archived);
        }
        return this;
    }

    /**
     * Inserts or replaces the row with this uuid.
     */
    @Override
    public void save(@NonNull final Realm realm) {
        // Realm requires an open write transaction for this call. It also copies the linked
        // UserItem and the list entries, and an existing row with the same uuid is overwritten
        // field by field.
        realm.copyToRealmOrUpdate(this);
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
    public UserItem realmGet$userItem() {
        return userItem;
    }

    @Override
    public void realmSet$userItem(UserItem userItem) {
        this.userItem = userItem;
    }

    @Override
    public String realmGet$accountName() {
        return accountName;
    }

    @Override
    public void realmSet$accountName(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public String realmGet$_accountName_lowercase() {
        return _accountName_lowercase;
    }

    @Override
    public void realmSet$_accountName_lowercase(String _accountName_lowercase) {
        this._accountName_lowercase = _accountName_lowercase;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override
    public String realmGet$passwordHash() {
        return passwordHash;
    }

    @Override
    public void realmSet$passwordHash(String passwordHash) {
        this.passwordHash = passwordHash;
    }

    @Override
    public int realmGet$passwordStrength() {
        return passwordStrength;
    }

    @Override
    public void realmSet$passwordStrength(int passwordStrength) {
        this.passwordStrength = passwordStrength;
    }

    @Override
    public int realmGet$strength() {
        return strength;
    }

    @Override
    public void realmSet$strength(int strength) {
        this.strength = strength;
    }

    @Override
    public String realmGet$itemHash() {
        return itemHash;
    }

    @Override
    public void realmSet$itemHash(String itemHash) {
        this.itemHash = itemHash;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public String realmGet$twoFactAuthToken() {
        return twoFactAuthToken;
    }

    @Override
    public void realmSet$twoFactAuthToken(String twoFactAuthToken) {
        this.twoFactAuthToken = twoFactAuthToken;
    }

    @Override
    public boolean realmGet$autoFill() {
        return autoFill;
    }

    @Override
    public void realmSet$autoFill(boolean autoFill) {
        this.autoFill = autoFill;
    }

    @Override
    public String realmGet$additionalInfo() {
        return additionalInfo;
    }

    @Override
    public void realmSet$additionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    @Override
    public RealmList<RealmString> realmGet$websites() {
        return websites;
    }

    @Override
    public void realmSet$websites(RealmList<RealmString> websites) {
        this.websites = websites;
    }

    @Override
    public RealmList<PasswordHistory> realmGet$passwordHistoryRealmList() {
        return passwordHistoryRealmList;
    }

    @Override
    public void realmSet$passwordHistoryRealmList(RealmList<PasswordHistory> passwordHistoryRealmList) {
        this.passwordHistoryRealmList = passwordHistoryRealmList;
    }
}
