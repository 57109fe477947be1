/*
 * Declares the getter and setter pairs Realm uses to read and write an access-list record's
 * fields: its uuid, operation scope, linked device, subscription flag, and two long timestamps for
 * the last sync and the last update.
 */
package io.realm;

import co.valrifen.android.base.database.entities.Device;
import co.valrifen.android.base.database.entities.OperationScope;

public interface co_valrifen_android_base_database_entities_AccessListRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public OperationScope realmGet$operationScope();
    public void realmSet$operationScope(OperationScope value);
    public Device realmGet$device();
    public void realmSet$device(Device value);
    public boolean realmGet$subscribed();
    public void realmSet$subscribed(boolean value);
    public long realmGet$lastSync();
    public void realmSet$lastSync(long value);
    public long realmGet$lastUpdated();
    public void realmSet$lastUpdated(long value);
}
