/*
 * At stored version 7, UserItem, UserAccount, UserCreditCard and UserNote drop their old id fields
 * and are keyed by a string uuid. Profile gains a companyUuid field. UserItem is handled first
 * because the other three copy their uuid from their linked userItem. Each class follows the same
 * order: remove old fields, add uuid, fill it, then add the primary key.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import java.util.UUID;

import timber.log.Timber;

class Version7Migration extends BaseVersionMigration implements VersionMigration {

    @Override
    public void migrate(@NonNull final DynamicRealm realm, final long version) {
        Timber.d("Performing migration from v%d", version);
        if (version == 7) {
            final RealmObjectSchema userItemSchema = getObjectSchema(realm, "UserItem");
            if (userItemSchema != null) {
                // id and localUpdate are dropped before uuid becomes the key.
                userItemSchema.removeField("id");
                userItemSchema.removeField("localUpdate");
                userItemSchema.addField("local", boolean.class);
                userItemSchema.transform(obj -> {
                    // Each row gets its own random UUID, and the new local flag starts as true.
                    // uuid is set here but not added, so it already exists on UserItem.
                    obj.setString("uuid", UUID.randomUUID().toString());
                    obj.setBoolean("local", true);
                });
                // The key is added only after the transform, because a primary key requires unique
                // values and the random UUIDs provide them.
                userItemSchema.addPrimaryKey("uuid");
            }
            final RealmObjectSchema userAccountSchema = getObjectSchema(realm, "UserAccount");
            if (userAccountSchema != null) {
                userAccountSchema.removeField("userAccountId");
                userAccountSchema.removeField("accountId");
                userAccountSchema.addField("uuid", String.class)
                        .transform(obj -> {
                            // The account takes its uuid from its linked UserItem, which was
                            // filled in above. Rows without a userItem are left unchanged.
                            final DynamicRealmObject userItem = obj.getObject("userItem");
                            if (userItem != null) {
                                obj.setString("uuid", userItem.getString("uuid"));
                            }
                        });
                // The uuid values come from distinct UserItem rows, so they are unique as long as
                // each UserItem is linked by at most one account.
                userAccountSchema.addPrimaryKey("uuid");
            }
            final RealmObjectSchema userCreditCardSchema = getObjectSchema(realm, "UserCreditCard");
            if (userCreditCardSchema != null) {
                userCreditCardSchema.removeField("cardAccountId");
                userCreditCardSchema.addField("uuid", String.class)
                        .transform(obj -> {
                            final DynamicRealmObject userItem = obj.getObject("userItem");
                            if (userItem != null) {
                                obj.setString("uuid", userItem.getString("uuid"));
                            }
                        });
                userCreditCardSchema.addPrimaryKey("uuid");
            }
            final RealmObjectSchema userNoteSchema = getObjectSchema(realm, "UserNote");
            if (userNoteSchema != null) {
                userNoteSchema.removeField("noteAccountId");
                userNoteSchema.addField("uuid", String.class)
                        .transform(obj -> {
                            final DynamicRealmObject userItem = obj.getObject("userItem");
                            if (userItem != null) {
                                obj.setString("uuid", userItem.getString("uuid"));
                            }
                        });
                userNoteSchema.addPrimaryKey("uuid");
            }
            final RealmObjectSchema profileSchema = getObjectSchema(realm, "Profile");
            if (profileSchema != null) {
                // The new field is added with no transform, so existing profiles are not
                // backfilled.
                profileSchema.addField("companyUuid", String.class);
            }
            Timber.d("Migration complete");
        }
    }

}
