/*
 * Caches the column indexes of the "__Class" object schema for reading fields by index. The schema
 * constructor resolves each index by column name. copy(boolean) builds a new instance through the
 * copy constructor, which calls the two-argument copy to transfer both index fields.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

final class ClassPermissionsColumnInfo extends ColumnInfo {

    long nameIndex;
    long permissionsIndex;

    ClassPermissionsColumnInfo(OsSchemaInfo schemaInfo) {
        // The 2 matches the two columns registered below.
        super(2);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("__Class");
        this.nameIndex = this.addColumnDetails("name", "name", objectSchemaInfo);
        this.permissionsIndex = this.addColumnDetails("permissions", "permissions", objectSchemaInfo);
    }

    ClassPermissionsColumnInfo(ColumnInfo src, boolean mutable) {
        super(src, mutable);
        // Copies nameIndex and permissionsIndex from src into this new instance.
        this.copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
        return new io_realm_sync_permissions_ClassPermissionsRealmProxy.ClassPermissionsColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
        io_realm_sync_permissions_ClassPermissionsRealmProxy.ClassPermissionsColumnInfo src = (io_realm_sync_permissions_ClassPermissionsRealmProxy.ClassPermissionsColumnInfo)rawSrc;
        io_realm_sync_permissions_ClassPermissionsRealmProxy.ClassPermissionsColumnInfo dst = (io_realm_sync_permissions_ClassPermissionsRealmProxy.ClassPermissionsColumnInfo)rawDst;
        dst.nameIndex = src.nameIndex;
        dst.permissionsIndex = src.permissionsIndex;
    }
}
