/*
 * Caches the column indexes of the "__User" object schema and registers a "roles" backlink. The
 * schema constructor resolves indexes by column name. copy(boolean) builds a new instance through
 * the copy constructor, which calls the two-argument copy to transfer the index fields.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

final class PermissionUserColumnInfo extends ColumnInfo {

    long idIndex;
    long roleIndex;

    PermissionUserColumnInfo(OsSchemaInfo schemaInfo) {
        // The 2 matches the two stored columns below; the backlink is registered separately.
        super(2);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("__User");
        this.idIndex = this.addColumnDetails("id", "id", objectSchemaInfo);
        this.roleIndex = this.addColumnDetails("role", "role", objectSchemaInfo);
        // "roles" is derived from the "members" column of "__Role" rather than stored, and no
        // index field is kept for it, so copy transfers only idIndex and roleIndex.
        this.addBacklinkDetails(schemaInfo, "roles", "__Role", "members");
    }

    PermissionUserColumnInfo(ColumnInfo src, boolean mutable) {
        super(src, mutable);
        this.copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
        return new io_realm_sync_permissions_PermissionUserRealmProxy.PermissionUserColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
        io_realm_sync_permissions_PermissionUserRealmProxy.PermissionUserColumnInfo src = (io_realm_sync_permissions_PermissionUserRealmProxy.PermissionUserColumnInfo)rawSrc;
        io_realm_sync_permissions_PermissionUserRealmProxy.PermissionUserColumnInfo dst = (io_realm_sync_permissions_PermissionUserRealmProxy.PermissionUserColumnInfo)rawDst;
        dst.idIndex = src.idIndex;
        dst.roleIndex = src.roleIndex;
    }
}
