/*
 * At stored version 8, creates CompanyUser and CompanyItem, then CompanyGroup and CompanyVault,
 * which hold lists of those records. Each class has a string uuid as its primary key and a
 * required companyUuid.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import timber.log.Timber;

class Version8Migration extends BaseVersionMigration implements VersionMigration {

    @Override
    public void migrate(@NonNull final DynamicRealm realm, final long version) {
        Timber.d("Performing migration from v%d", version);
        if (version == 8) {
            final RealmSchema schema = realm.getSchema();
            // CompanyUser is created here, before CompanyGroup, because CompanyGroup's users list
            // refers to it.
            schema.create("CompanyUser")
                    .addField("uuid", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("companyUuid", String.class, FieldAttribute.REQUIRED);
            // CompanyItem must likewise exist before CompanyVault adds its items list. Its type
            // field is REQUIRED.
            schema.create("CompanyItem")
                    .addField("uuid", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("companyUuid", String.class, FieldAttribute.REQUIRED)
                    .addField("type", String.class, FieldAttribute.REQUIRED)
                    .addField("nickname", String.class);
            // The schema is fetched again after it has been created, and the group is created only
            // if the lookup succeeds.
            final RealmObjectSchema companyUserSchema = getObjectSchema(realm, "CompanyUser");
            if (companyUserSchema != null) {
                // The users field is a RealmList of CompanyUser links.
                schema.create("CompanyGroup")
                        .addField("uuid", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("companyUuid", String.class, FieldAttribute.REQUIRED)
                        .addField("name", String.class)
                        .addRealmListField("users", companyUserSchema);
            }
            final RealmObjectSchema companyItemSchema = getObjectSchema(realm, "CompanyItem");
            if (companyItemSchema != null) {
                // CompanyVault follows the same pattern as CompanyGroup, with an items list of
                // CompanyItem links.
                schema.create("CompanyVault")
                        .addField("uuid", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("companyUuid", String.class, FieldAttribute.REQUIRED)
                        .addField("name", String.class)
                        .addRealmListField("items", companyItemSchema);
            }
            Timber.d("Migration complete");
        }
    }

}
