/*
 * At stored version 4, gives UserAccount and UserCreditCard a field named additionalInfo.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

import timber.log.Timber;

class Version4Migration extends BaseVersionMigration implements VersionMigration {

    @Override
    public void migrate(@NonNull final DynamicRealm realm, final long version) {
        Timber.d("Performing migration from v%d", version);
        if (version == 4) {
            final RealmObjectSchema userAccountSchema = getObjectSchema(realm, "UserAccount");
            if (userAccountSchema != null) {
                // The field is new and empty on UserAccount rows.
                userAccountSchema.addField("additionalInfo", String.class);
            }
            final RealmObjectSchema userCreditCardSchema = getObjectSchema(realm, "UserCreditCard");
            if (userCreditCardSchema != null) {
                // The rename keeps each card's existing notes under the new name, so no row data
                // is lost.
                userCreditCardSchema.renameField("additionalNotes", "additionalInfo");
            }
            Timber.d("Migration complete");
        }
    }

}
