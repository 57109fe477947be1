/*
 * Upgrades from schema version 13 by creating a Tag class keyed by label and giving UserItem a
 * tags list of Tag references.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;

import timber.log.Timber;

class Version13Migration extends BaseVersionMigration implements VersionMigration {

    @Override
    public void migrate(@NonNull final DynamicRealm realm, final long oldVersion) {
        Timber.d("Performing migration from v%d", oldVersion);
        if (oldVersion == 13) {
            // Tag must be created before the lookup below, because the list field needs Tag's
            // schema as its element type.
            realm.getSchema()
                .create("Tag")
                .addField("label", String.class, FieldAttribute.PRIMARY_KEY);

            final RealmObjectSchema userItemObjectSchema = getObjectSchema(realm, "UserItem");
            if (userItemObjectSchema != null) {
                final RealmObjectSchema tagObjectSchema = getObjectSchema(realm, "Tag");
                // If either schema lookup returns null, no tags field is added.
                if (tagObjectSchema != null) {
                    userItemObjectSchema.addRealmListField("tags", tagObjectSchema);
                }
            }
            Timber.d("Migration complete");
        }
    }
}
