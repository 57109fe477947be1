/*
 * At stored version 34, adds a boolean isProtected field to UserItem.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

import timber.log.Timber;

class Version34Migration extends BaseVersionMigration implements VersionMigration {

    @Override
    public void migrate(@NonNull final DynamicRealm realm, final long version) {
        Timber.d("Performing migration from v%d", version);
        if (version == 34) {
            final RealmObjectSchema userItemSchema = getObjectSchema(realm, "UserItem");
            // No transform follows, so existing rows keep the field's default value.
            if (userItemSchema != null) {
                userItemSchema.addField("isProtected", boolean.class);
            }
            Timber.d("Migration complete");
        }
    }

}
