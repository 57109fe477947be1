/*
 * At stored version 32, creates two classes and extends CustomTemplate. CustomCategoryTemplate
 * holds metadata and a list of CustomTemplate links. CustomCategory links one UserItem to one
 * CustomCategoryTemplate. CustomTemplate gains lastUpdated, set on existing rows.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import timber.log.Timber;

class Version32Migration extends BaseVersionMigration implements VersionMigration {

    @Override
    public void migrate(@NonNull final DynamicRealm realm, final long version) {
        Timber.d("Performing migration from v%d", version);
        if (version == 32) {
            final RealmSchema schema = realm.getSchema();
            // The list field needs the CustomTemplate schema, so that class must exist before this
            // version.
            schema.create("CustomCategoryTemplate")
                    .addField("uuid", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("icon", String.class)
                    .addField("nickname", String.class)
                    .addField("archived", boolean.class)
                    .addField("lastUpdated", long.class)
                    .addField("dateAdded", long.class)
                    .addField("fieldUuid", String.class)
                    .addRealmListField("customTemplates", getObjectSchema(realm, "CustomTemplate"));
            // CustomCategoryTemplate is created above before this lookup, so the
            // customCategoryTemplate link can find its target schema.
            realm.getSchema().create("CustomCategory")
                    .addField("uuid", String.class, FieldAttribute.PRIMARY_KEY)
                    .addRealmObjectField("userItem", getObjectSchema(realm, "UserItem"))
                    .addRealmObjectField("customCategoryTemplate", getObjectSchema(realm, "CustomCategoryTemplate"));
            final RealmObjectSchema customTemplateSchema = getObjectSchema(realm, "CustomTemplate");
            if (customTemplateSchema != null) {
                customTemplateSchema.addField("lastUpdated", long.class);
                // Each existing CustomTemplate gets Long.MAX_VALUE, the same value that the
                // version 31 step uses for OperationScope.
                customTemplateSchema.transform(obj -> obj.setLong("lastUpdated", Long.MAX_VALUE));
            }
            Timber.d("Migration complete");
        }
    }

}
