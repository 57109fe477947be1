/*
 * Caches the column indexes of the "__Realm" object schema for reading fields by index. The schema
 * constructor resolves each index by column name. copy(boolean) builds a new instance through the
 * copy constructor, which calls the two-argument copy to transfer both index fields.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

final class RealmPermissionsColumnInfo extends ColumnInfo {

    long idIndex;
    long permissionsIndex;

    RealmPermissionsColumnInfo(OsSchemaInfo schemaInfo) {
        // The 2 matches the two columns registered below.
        super(2);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("__Realm");
        this.idIndex = this.addColumnDetails("id", "id", objectSchemaInfo);
        this.permissionsIndex = this.addColumnDetails("permissions", "permissions", objectSchemaInfo);
    }

    RealmPermissionsColumnInfo(ColumnInfo src, boolean mutable) {
        super(src, mutable);
        // Copies idIndex and permissionsIndex from src into this new instance.
        this.copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
        return new io_realm_sync_permissions_RealmPermissionsRealmProxy.RealmPermissionsColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
        io_realm_sync_permissions_RealmPermissionsRealmProxy.RealmPermissionsColumnInfo src = (io_realm_sync_permissions_RealmPermissionsRealmProxy.RealmPermissionsColumnInfo)rawSrc;
        io_realm_sync_permissions_RealmPermissionsRealmProxy.RealmPermissionsColumnInfo dst = (io_realm_sync_permissions_RealmPermissionsRealmProxy.RealmPermissionsColumnInfo)rawDst;
        dst.idIndex = src.idIndex;
        dst.permissionsIndex = src.permissionsIndex;
    }
}
