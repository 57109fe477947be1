/*
 * At stored version 6, adds lowercase copies of UserItem.nickname and UserAccount.accountName and
 * fills them from the current values on each existing row.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;

import timber.log.Timber;

class Version6Migration extends BaseVersionMigration implements VersionMigration {

    @Override
    public void migrate(@NonNull final DynamicRealm realm, final long version) {
        Timber.d("Performing migration from v%d", version);
        if (version == 6) {
            final RealmObjectSchema userItemSchema = getObjectSchema(realm, "UserItem");
            if (userItemSchema != null) {
                // The copy is computed once here. Later writes to nickname must update this field
                // too, or the two fields drift apart.
                userItemSchema.addField("_nickname_lowercase", String.class)
                        .transform(obj -> obj.setString("_nickname_lowercase",
                                obj.getString("nickname").toLowerCase()));
            }
            final RealmObjectSchema userAccountSchema = getObjectSchema(realm, "UserAccount");
            if (userAccountSchema != null) {
                // The copy is marked REQUIRED, so each row needs a non-null value. The transform
                // writes one immediately after the field is added.
                userAccountSchema.addField("_accountName_lowercase", String.class, FieldAttribute.REQUIRED)
                        .transform(obj -> obj.setString("_accountName_lowercase",
                                obj.getString("accountName").toLowerCase()));
            }
            Timber.d("Migration complete");
        }
    }

}
