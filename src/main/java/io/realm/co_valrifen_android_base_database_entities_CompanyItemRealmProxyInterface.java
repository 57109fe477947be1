/*
 * Declares the getter and setter pairs Realm uses for a company item's uuid, company uuid, type
 * and nickname strings.
 */
package io.realm;

public interface co_valrifen_android_base_database_entities_CompanyItemRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$companyUuid();
    public void realmSet$companyUuid(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$nickname();
    public void realmSet$nickname(String value);
}
