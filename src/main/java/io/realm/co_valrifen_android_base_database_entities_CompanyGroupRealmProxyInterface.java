/*
 * Declares the getter and setter pairs Realm uses for a company group's uuid, owning company uuid,
 * name and its list of member users.
 */
package io.realm;

import co.valrifen.android.base.database.entities.CompanyUser;

public interface co_valrifen_android_base_database_entities_CompanyGroupRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$companyUuid();
    public void realmSet$companyUuid(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public RealmList<CompanyUser> realmGet$users();
    public void realmSet$users(RealmList<CompanyUser> value);
}
