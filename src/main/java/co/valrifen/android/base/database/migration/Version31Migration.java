/*
 * At stored version 31, adds a long lastUpdated field to OperationScope and fills it on each
 * existing row.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

import timber.log.Timber;

class Version31Migration extends BaseVersionMigration implements VersionMigration {

    @Override
    public void migrate(@NonNull final DynamicRealm realm, final long version) {
        Timber.d("Performing migration from v%d", version);
        if (version == 31) {
            final RealmObjectSchema operationScopeSchema = getObjectSchema(realm, "OperationScope");
            if (operationScopeSchema != null) {
                operationScopeSchema.addField("lastUpdated", long.class);
                // Each row that exists during the migration gets Long.MAX_VALUE rather than the
                // field's default.
                operationScopeSchema.transform(obj -> obj.setLong("lastUpdated", Long.MAX_VALUE));
            }
            Timber.d("Migration complete");
        }
    }

}
