/*
 * Declares the Realm accessor pairs for a profile: a uuid and token, int id, companyId and
 * privilegeId, company name and uuid, type and position strings, personal, archived and isLocal
 * flags, and two time values of different kinds.
 */
package io.realm;

import java.util.Date;

public interface co_valrifen_android_base_database_entities_ProfileRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$token();
    public void realmSet$token(String value);
    /**
     * A profile carries this int id alongside its String uuid, and likewise companyId alongside
     * companyUuid, so both forms of each identifier are stored.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public boolean realmGet$personal();
    public void realmSet$personal(boolean value);
    public String realmGet$position();
    public void realmSet$position(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public int realmGet$companyId();
    public void realmSet$companyId(int value);
    public String realmGet$companyName();
    public void realmSet$companyName(String value);
    public boolean realmGet$archived();
    public void realmSet$archived(boolean value);
    public boolean realmGet$isLocal();
    public void realmSet$isLocal(boolean value);
    public long realmGet$lastUpdated();
    public void realmSet$lastUpdated(long value);
    public int realmGet$privilegeId();
    public void realmSet$privilegeId(int value);
    public String realmGet$companyUuid();
    public void realmSet$companyUuid(String value);
    /**
     * dateAdded is a Date here while lastUpdated above is a long; other entities in this package
     * store dateAdded as a long.
     */
    public Date realmGet$dateAdded();
    public void realmSet$dateAdded(Date value);
}
