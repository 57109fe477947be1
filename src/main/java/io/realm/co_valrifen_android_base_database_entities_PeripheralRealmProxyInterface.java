/*
 * Declares the Realm accessor pairs for a peripheral record with many scalar fields: identity,
 * naming and platform strings, version strings, key and passphrase strings, connection and feature
 * flags, and timestamps. Three timestamps (lastConnectedDate, lastSynced, lastBackup) are long
 * values, while connectionDate alone is a java.util.Date, so code comparing them must convert
 * between the two forms.
 */
package io.realm;

import java.util.Date;

public interface co_valrifen_android_base_database_entities_PeripheralRealmProxyInterface {
    public String realmGet$identifier();
    public void realmSet$identifier(String value);
    public String realmGet$nickname();
    public void realmSet$nickname(String value);
    public String realmGet$location();
    public void realmSet$location(String value);
    public String realmGet$platform();
    public void realmSet$platform(String value);
    public String realmGet$encryptionPassphrase();
    public void realmSet$encryptionPassphrase(String value);
    /**
     * isTrusted and the other boolean flags here are primitives, so each reads false on an object
     * where it was never set.
     */
    public boolean realmGet$isTrusted();
    public void realmSet$isTrusted(boolean value);
    public long realmGet$lastConnectedDate();
    public void realmSet$lastConnectedDate(long value);
    public boolean realmGet$isConnected();
    public void realmSet$isConnected(boolean value);
    public long realmGet$lastSynced();
    public void realmSet$lastSynced(long value);
    public String realmGet$encryptionKi();
    public void realmSet$encryptionKi(String value);
    public String realmGet$authKi();
    public void realmSet$authKi(String value);
    public String realmGet$os();
    public void realmSet$os(String value);
    public String realmGet$osVersion();
    public void realmSet$osVersion(String value);
    public String realmGet$extensionVersion();
    public void realmSet$extensionVersion(String value);
    public String realmGet$color();
    public void realmSet$color(String value);
    public String realmGet$browser();
    public void realmSet$browser(String value);
    public String realmGet$browserVersion();
    public void realmSet$browserVersion(String value);
    public long realmGet$lastBackup();
    public void realmSet$lastBackup(long value);
    public boolean realmGet$isAutoLoginEnabled();
    public void realmSet$isAutoLoginEnabled(boolean value);
    public boolean realmGet$isBackupEnabled();
    public void realmSet$isBackupEnabled(boolean value);
    /**
     * Unlike the long timestamps above, this is a Date object reference rather than a primitive.
     */
    public Date realmGet$connectionDate();
    public void realmSet$connectionDate(Date value);
}
