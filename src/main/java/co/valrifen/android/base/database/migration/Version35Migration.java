/*
 * At stored version 35, creates the RequestQueue class with three string fields.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;

import timber.log.Timber;

class Version35Migration extends BaseVersionMigration implements VersionMigration {

    @Override
    public void migrate(@NonNull final DynamicRealm realm, final long version) {
        Timber.d("Performing migration from v%d", version);
        if (version == 35) {
            // No field is marked as a primary key, so duplicate rows are allowed.
            realm.getSchema().create("RequestQueue")
                    .addField("companyUuid", String.class)
                    .addField("data", String.class)
                    .addField("event", String.class);
            Timber.d("Migration complete");
        }
    }

}
