/*
 * Upgrades a version 20 database: Profile gets type and uuid fields and is rekeyed on uuid, then
 * CustomTemplate and CustomField are created and UserItem gains imageHash and a customFields list.
 * CustomTemplate is created before CustomField, and CustomField before the UserItem list, because
 * each later step links to the one before it.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import timber.log.Timber;

/**
 * Migration class for DB version v20
 * Adding fields in profile while changing primary key
 * Adding CustomTemplate and CustomField classes
 * Adding custom field in UserItem
 */
class Version20Migration extends BaseVersionMigration implements VersionMigration {

  @Override
  public void migrate(@NonNull DynamicRealm realm, long oldVersion) {
    Timber.d("Performing migration from v%d", oldVersion);
    if (oldVersion == 20) {
      RealmObjectSchema profileSchema = getObjectSchema(realm, "Profile");
      if (profileSchema != null) {
        profileSchema.addField("type", String.class);
        profileSchema.addField("uuid", String.class);
        // Each profile's uuid is copied from its companyUuid and its type set to "Others"; this
        // happens before the primary key moves to uuid, so the new key needs companyUuid to be
        // distinct across profiles.
        profileSchema.transform(obj -> {
          obj.setString("uuid", obj.getString("companyUuid"));
          obj.setString("type", "Others");
        });
        profileSchema.removePrimaryKey();
        profileSchema.addPrimaryKey("uuid");
      }

      // new class CustomTemplate
      realm.getSchema()
          .create("CustomTemplate")
          .addField("uuid", String.class, FieldAttribute.PRIMARY_KEY)
          .addField("label", String.class)
          .addField("type", int.class)
          .addField("isSecure", boolean.class)
          .addField("isDeleted", boolean.class)
          .addField("userUuid", String.class)
          .addField("dateAdded", long.class);

      // add customField in userItem
      RealmSchema schema = realm.getSchema();
      schema.create("CustomField")
          .addField("uuid", String.class, FieldAttribute.PRIMARY_KEY)
          .addField("value", String.class)
          .addRealmObjectField("customTemplate", schema.get("CustomTemplate"));

      RealmObjectSchema userItemSchema = getObjectSchema(realm, "UserItem");
      if (userItemSchema != null) {
        // imageHash starts null on every item; no transform fills it.
        userItemSchema.addField("imageHash", String.class);
        userItemSchema.addRealmListField("customFields", getObjectSchema(realm, "CustomField"));
      }

      Timber.d("Migration complete");
    }
  }
}
