/*
 * Stores one connected peer in Realm, keyed by identifier. It holds key material and a passphrase
 * for the peer, descriptive text about its browser, OS, platform, extension and location, and its
 * connection, sync, backup and trust state. The constructor gives every @NonNull string an empty
 * string and stamps connectionDate with the current time, so a fresh object has no null in those
 * fields. The three key-related fields are left null. Every setter returns the same instance, so
 * calls chain, as in new Peripheral().setIdentifier(id).setNickname(name), before the object is
 * written.
 */
package co.valrifen.android.base.database.entities;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

import java.util.Date;

@RealmClass
public class Peripheral implements RealmModel {

    /**
     * This is the only key field that Realm lets stay null, and the constructor leaves it unset.
     */
    @Nullable
    private String authKi;
    @Required
    private String encryptionKi;
    @Required
    private String encryptionPassphrase;

    /**
     * Realm matches stored rows by this primary key. The constructor sets it to an empty string,
     * so two objects saved without a real identifier would share the same key.
     */
    @PrimaryKey
    private String identifier;
    /**
     * Set to the moment of construction, and stored as a Date, unlike the long timestamps below.
     */
    @NonNull
    private Date connectionDate;
    @NonNull
    private String nickname;
    @NonNull
    private String os;
    @NonNull
    private String osVersion;
    @NonNull
    private String platform;
    @NonNull
    private String browserVersion;
    @NonNull
    private String extensionVersion;
    @NonNull
    private String browser;
    @NonNull
    private String color;
    @NonNull
    private String location;
    /**
     * These timestamps and flags are primitives, so a new object starts at 0 and false until they
     * are set. The shown code does not fix the unit of the longs.
     */
    private long lastConnectedDate;
    private long lastSynced;
    private boolean isConnected;
    private boolean isAutoLoginEnabled;
    private boolean isBackupEnabled;
    private boolean isTrusted;
    private long lastBackup;

    public Peripheral() {
        setConnectionDate(new Date());
        setIdentifier("");
        setNickname("");
        setOs("");
        setPlatform("");
        setBrowser("");
        setColor("");
        setBrowserVersion("");
        setOsVersion("");
        setExtensionVersion("");
        setLocation("");
    }

    @Nullable
    public String getAuthKi() {
        return authKi;
    }

    @NonNull
    public Peripheral setAuthKi(@Nullable final String authKi) {
        this.authKi = authKi;
        return this;
    }

    @NonNull
    public String getEncryptionKi() {
        return this.encryptionKi;
    }

    @NonNull
    public Peripheral setEncryptionKi(@NonNull final String encryptionKi) {
        this.encryptionKi = encryptionKi;
        return this;
    }

    @NonNull
    public String getEncryptionPassphrase() {
        return this.encryptionPassphrase;
    }

    @NonNull
    public Peripheral setEncryptionPassphrase(@NonNull final String encryptionPassphrase) {
        this.encryptionPassphrase = encryptionPassphrase;
        return this;
    }

    @NonNull
    public Date getConnectionDate() {
        return connectionDate;
    }

    @NonNull
    public Peripheral setConnectionDate(@NonNull final Date connectionDate) {
        this.connectionDate = connectionDate;
        return this;
    }

    @NonNull
    public String getIdentifier() {
        return identifier;
    }

    @NonNull
    public Peripheral setIdentifier(@NonNull final String identifier) {
        this.identifier = identifier;
        return this;
    }

    @NonNull
    public String getNickname() {
        return nickname;
    }

    @NonNull
    public Peripheral setNickname(@NonNull final String nickname) {
        this.nickname = nickname;
        return this;
    }

    @NonNull
    public String getOs() {
        return os;
    }

    @NonNull
    public Peripheral setOs(@NonNull final String os) {
        this.os = os;
        return this;
    }

    @NonNull
    public String getPlatform() {
        return platform;
    }

    @NonNull
    public Peripheral setPlatform(@NonNull final String platform) {
        this.platform = platform;
        return this;
    }

    @NonNull
    public String getBrowser() {
        return browser;
    }

    @NonNull
    public Peripheral setBrowser(@NonNull String browser) {
        this.browser = browser;
        return this;
    }

    @NonNull
    public String getColor() {
        return color;
    }

    @NonNull
    public Peripheral setColor(@NonNull String color) {
        this.color = color;
        return this;
    }

    /**
     * Returns the stored long as is, so 0 means it was never set or was set to zero.
     */
    public long getLastConnectedDate() {
        return lastConnectedDate;
    }

    @NonNull
    public Peripheral setLastConnectedDate(long lastConnectedDate) {
        this.lastConnectedDate = lastConnectedDate;
        return this;
    }

    public long getLastSynced() {
        return lastSynced;
    }

    @NonNull
    public Peripheral setLastSynced(long lastSynced) {
        this.lastSynced = lastSynced;
        return this;
    }

    public boolean isConnected() {
        return isConnected;
    }

    @NonNull
    public Peripheral setConnected(boolean connected) {
        isConnected = connected;
        return this;
    }

    public boolean isAutoLoginEnabled() {
        return isAutoLoginEnabled;
    }

    @NonNull
    public Peripheral setAutoLoginEnabled(boolean autoLoginEnabled) {
        isAutoLoginEnabled = autoLoginEnabled;
        return this;
    }

    public boolean isBackupEnabled() {
        return isBackupEnabled;
    }

    @NonNull
    public Peripheral setBackupEnabled(boolean backupEnabled) {
        isBackupEnabled = backupEnabled;
        return this;
    }

    public boolean isTrusted() {
        return isTrusted;
    }

    @NonNull
    public Peripheral setTrusted(boolean trusted) {
        isTrusted = trusted;
        return this;
    }

    @NonNull
    public String getBrowserVersion() {
        return browserVersion;
    }

    @NonNull
    public Peripheral setBrowserVersion(@NonNull String browserVersion) {
        this.browserVersion = browserVersion;
        return this;
    }

    @NonNull
    public String getOsVersion() {
        return osVersion;
    }

    @NonNull
    public Peripheral setOsVersion(@NonNull String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    @NonNull
    public String getExtensionVersion() {
        return extensionVersion;
    }

    @NonNull
    public Peripheral setExtensionVersion(@NonNull String extensionVersion) {
        this.extensionVersion = extensionVersion;
        return this;
    }

    @NonNull
    public String getLocation() {
        return location;
    }

    @NonNull
    public Peripheral setLocation(@NonNull String location) {
        this.location = location;
        return this;
    }

    /**
     * Kept apart from isBackupEnabled, so turning backup off through setBackupEnabled leaves this
     * value unchanged.
     */
    public long getLastBackup() {
        return lastBackup;
    }

    @NonNull
    public Peripheral setLastBackup(long lastBackup) {
        this.lastBackup = lastBackup;
        return this;
    }
}
