/*
 * Upgrades a version 27 database by creating UserIdentities, linked to a UserItem, and reshaping
 * UserIdCard. The card gains a uuid that becomes its primary key, country, issuance and expiration
 * strings and an idImages list of RealmString, and it loses idAccountId. Identity rows start
 * empty; only id cards are rewritten by a transform.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.UUID;

import timber.log.Timber;

/**
 * Migration class for DB version v27
 */
class Version27Migration extends BaseVersionMigration implements VersionMigration {

  @Override
  public void migrate(@NonNull DynamicRealm realm, long oldVersion) {
    Timber.d("Performing migration from v%d", oldVersion);
    if (oldVersion == 27) {
      // UserItem must already exist, since UserIdentities links to it through userItem.
      RealmSchema schema = realm.getSchema();
      //New Class UserIdentities
      schema.create("UserIdentities")
          .addField("uuid", String.class, FieldAttribute.PRIMARY_KEY)
          .addField("jobTitle", String.class)
          .addField("firstName", String.class)
          .addField("middleName", String.class)
          .addField("lastName", String.class)
          .addField("gender", String.class)
          .addField("email", String.class)
          .addField("number", String.class)
          .addField("firstAddressLine", String.class)
          .addField("secondAddressLine", String.class)
          .addField("zipCode", String.class)
          .addField("city", String.class)
          .addField("country", String.class)
          .addField("language", String.class)
          .addRealmObjectField("userItem", getObjectSchema(realm, "UserItem"));

      RealmObjectSchema userIdCardSchema = getObjectSchema(realm, "UserIdCard");
      if (userIdCardSchema != null) {
        // Each card takes its item's uuid, as v7 did for accounts and cards; a card with no item
        // gets a random one, so the primary key switch works for any number of rows.
        userIdCardSchema.addField("uuid", String.class);
        userIdCardSchema.transform(obj -> {
          final DynamicRealmObject userItem = obj.getObject("userItem");
          obj.setString("uuid", userItem != null
              ? userItem.getString("uuid") : UUID.randomUUID().toString());
        });
        // The new id fields start null, and idImages reuses the RealmString class, which has had
        // its own uuid key since the v26 step.
        userIdCardSchema.addField("idCountry", String.class);
        userIdCardSchema.addField("idIssuanceDate", String.class);
        userIdCardSchema.addField("idExpirationDate", String.class);
        userIdCardSchema.addRealmListField("idImages", getObjectSchema(realm, "RealmString"));
        // The old key is dropped and uuid made the key only after every card holds a uuid;
        // idAccountId is removed only after the key has moved.
        userIdCardSchema.removePrimaryKey();
        userIdCardSchema.addPrimaryKey("uuid");
        userIdCardSchema.removeField("idAccountId");
      }

      Timber.d("Migration complete");
    }
  }
}
