/*
 * At stored version 3, adds a localUpdate flag to UserItem and sets it to false on each existing
 * row.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

import timber.log.Timber;

class Version3Migration extends BaseVersionMigration implements VersionMigration {

    @Override
    public void migrate(@NonNull final DynamicRealm realm, final long version) {
        Timber.d("Performing migration from v%d", version);
        if (version == 3) {
            final RealmObjectSchema userItemSchema = getObjectSchema(realm, "UserItem");
            if (userItemSchema != null) {
                // addField returns the same schema, so the transform runs on the class that has
                // just gained the field.
                userItemSchema.addField("localUpdate", boolean.class)
                        .transform(obj -> obj.setBoolean("localUpdate", false));
            }
            Timber.d("Migration complete");
        }
    }

}
