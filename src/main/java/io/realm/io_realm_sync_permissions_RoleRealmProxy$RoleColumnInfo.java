/*
 * Caches the column indexes of the "__Role" object schema. The schema constructor resolves each
 * index by column name. copy(boolean) builds a new instance through the copy constructor, which
 * calls the two-argument copy to transfer both index fields.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

final class RoleColumnInfo extends ColumnInfo {

    long nameIndex;
    long membersIndex;

    RoleColumnInfo(OsSchemaInfo schemaInfo) {
        super(2);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("__Role");
        this.nameIndex = this.addColumnDetails("name", "name", objectSchemaInfo);
        // This "members" column is the one the "__User" schema's "roles" backlink is defined over.
        this.membersIndex = this.addColumnDetails("members", "members", objectSchemaInfo);
    }

    RoleColumnInfo(ColumnInfo src, boolean mutable) {
        super(src, mutable);
        this.copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
        return new io_realm_sync_permissions_RoleRealmProxy.RoleColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
        io_realm_sync_permissions_RoleRealmProxy.RoleColumnInfo src = (io_realm_sync_permissions_RoleRealmProxy.RoleColumnInfo)rawSrc;
        io_realm_sync_permissions_RoleRealmProxy.RoleColumnInfo dst = (io_realm_sync_permissions_RoleRealmProxy.RoleColumnInfo)rawDst;
        dst.nameIndex = src.nameIndex;
        dst.membersIndex = src.membersIndex;
    }
}
