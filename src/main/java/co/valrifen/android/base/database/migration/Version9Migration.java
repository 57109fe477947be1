/*
 * At stored version 9, moves Peripheral's primary key to the identifier field and adds an
 * isAutoLoginEnabled flag. If the existing identifiers cannot serve as a key, each row first gets
 * a new random identifier.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

import java.util.UUID;

import timber.log.Timber;

class Version9Migration extends BaseVersionMigration implements VersionMigration {

    @Override
    public void migrate(@NonNull final DynamicRealm realm, final long version) {
        Timber.d("Performing migration from v%d", version);
        if (version == 9) {
            final RealmObjectSchema peripheralSchema = getObjectSchema(realm, "Peripheral");
            if (peripheralSchema != null) {
                // The current key is removed first, because a class can hold only one primary key.
                peripheralSchema.removePrimaryKey();
                try {
                    // The first attempt keeps the existing identifiers. The catch path replaces
                    // every identifier with a random UUID and then adds the key again.
                    peripheralSchema.addPrimaryKey("identifier");
                } catch (IllegalArgumentException e) {
                    // Existing identifiers are not unique; assign fresh ones before adding the key
                    peripheralSchema.transform(obj -> obj.setString("identifier", UUID.randomUUID().toString()));
                    peripheralSchema.addPrimaryKey("identifier");
                }
                // The flag is added whichever path set the key.
                peripheralSchema.addField("isAutoLoginEnabled", boolean.class);
            }
            Timber.d("Migration complete");
        }
    }

}
