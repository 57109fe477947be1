/*
 * Upgrades from schema version 12 by adding a token string to Profile and setting it to blank on
 * every existing row. For any other version it only logs.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

import timber.log.Timber;

class Version12Migration extends BaseVersionMigration implements VersionMigration {

    @Override
    public void migrate(@NonNull final DynamicRealm realm, final long oldVersion) {
        Timber.d("Performing migration from v%d", oldVersion);
        if (oldVersion == 12) {
            final RealmObjectSchema profileObjectSchema = getObjectSchema(realm, "Profile");
            if (profileObjectSchema != null) {
                profileObjectSchema.addField("token", String.class);
                // Existing rows get a non-null blank value rather than being left null.
                profileObjectSchema.transform(obj -> obj.setString("token", ""));
            }
            Timber.d("Migration complete");
        }
    }
}
