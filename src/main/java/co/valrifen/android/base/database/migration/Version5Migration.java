/*
 * At stored version 5, creates the LogItem class, which has a string id as its primary key along
 * with status, request and display fields.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;

import timber.log.Timber;

class Version5Migration extends BaseVersionMigration implements VersionMigration {

    @Override
    public void migrate(@NonNull final DynamicRealm realm, final long version) {
        Timber.d("Performing migration from v%d", version);
        if (version == 5) {
            // Only id and type carry attributes. id is the unique key, and type is REQUIRED, so it
            // cannot be null. The other string fields accept null.
            realm.getSchema().create("LogItem")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("pending", boolean.class)
                    .addField("date", long.class)
                    .addField("type", String.class, FieldAttribute.REQUIRED)
                    .addField("imageId", String.class)
                    .addField("titleField", String.class)
                    .addField("titleField2", String.class)
                    .addField("bodyField", String.class)
                    .addField("bodyField2", String.class)
                    .addField("status", String.class)
                    .addField("requestId", String.class)
                    .addField("requestData", String.class);
            Timber.d("Migration complete");
        }
    }

}
