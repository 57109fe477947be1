/*
 * Migrates a Realm database stored at version 30 by swapping the integer type codes 1 and 3 on
 * each CustomTemplate record; it logs, and changes nothing, for any other version.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

import timber.log.Timber;

class Version30Migration extends BaseVersionMigration implements VersionMigration {

    @Override
    public void migrate(@NonNull final DynamicRealm realm, final long version) {
        Timber.d("Performing migration from v%d", version);
        // The step acts only when the stored version is exactly 30, so a caller can hand every
        // version to each migration in turn.
        if (version == 30) {
            final RealmObjectSchema customTemplateSchema = getObjectSchema(realm, "CustomTemplate");
            if (customTemplateSchema != null) {
                // Swap template types 1 and 3
                customTemplateSchema.transform(obj -> {
                    // The else-if keeps a swapped value from being swapped back: 1 becomes 3, 3
                    // becomes 1, and 2 stays 2.
                    if (obj.getInt("type") == 1) {
                        obj.set("type", 3);
                    } else if (obj.getInt("type") == 3) {
                        obj.set("type", 1);
                    }
                });
            }
            Timber.d("Migration complete");
        }
    }

}
