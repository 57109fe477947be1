/*
 * Upgrades a Realm database from schema version 10 by adding a lastUpdated timestamp to UserItem
 * and a lastSynced timestamp to Peripheral. For any other oldVersion it only logs.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

import timber.log.Timber;

class Version10Migration extends BaseVersionMigration implements VersionMigration {

    @Override
    public void migrate(@NonNull final DynamicRealm realm, final long oldVersion) {
        Timber.d("Performing migration from v%d", oldVersion);
        if (oldVersion == 10) {
            final RealmObjectSchema userItemObjectSchema = getObjectSchema(realm, "UserItem");
            // If the schema lookup returns null, this step is skipped and the migration does not
            // fail.
            if (userItemObjectSchema != null) {
                userItemObjectSchema.addField("lastUpdated", long.class);
                // Each existing row gets the wall-clock time in milliseconds, read separately per
                // row, so the values can differ slightly between rows.
                userItemObjectSchema.transform(obj -> obj.setLong("lastUpdated", System.currentTimeMillis()));
            }

            final RealmObjectSchema peripheralObjectSchema = getObjectSchema(realm, "Peripheral");
            if (peripheralObjectSchema != null) {
                peripheralObjectSchema.addField("lastSynced", long.class);
                peripheralObjectSchema.transform(obj -> obj.setLong("lastSynced", System.currentTimeMillis()));
            }

            Timber.d("Migration complete");
        }
    }
}
