/*
 * Declares the Realm accessor pairs for a log item, nearly all String-typed: paired title and body
 * fields, status, type, ids and request details, with date as a long and pending as a boolean.
 */
package io.realm;

public interface co_valrifen_android_base_database_entities_LogItemRealmProxyInterface {
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$titleField();
    public void realmSet$titleField(String value);
    public String realmGet$titleField2();
    public void realmSet$titleField2(String value);
    public String realmGet$imageId();
    public void realmSet$imageId(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public long realmGet$date();
    public void realmSet$date(long value);
    public String realmGet$bodyField();
    public void realmSet$bodyField(String value);
    /**
     * pending is a primitive boolean, so it cannot be null and reads false on an object where it
     * was never set.
     */
    public boolean realmGet$pending();
    public void realmSet$pending(boolean value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$bodyField2();
    public void realmSet$bodyField2(String value);
    public String realmGet$requestId();
    public void realmSet$requestId(String value);
    public String realmGet$requestData();
    public void realmSet$requestData(String value);
}
