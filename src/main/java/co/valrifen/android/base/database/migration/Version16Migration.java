/*
 * Upgrades a Realm database stored at version 16 by adding the PasswordHistory, EncryptionKey,
 * OperationScope, AccessList and RealmString classes and then linking them into User, UserAccount
 * and UserItem. Each class that another class points to is created before the field that points to
 * it, so the calls must run in this order. Existing rows are filled in through transform: users
 * get a uuid key built from their id, accounts get a strength score and one history entry holding
 * their current password, and items are marked not archived. Any other oldVersion only logs.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import co.valrifen.android.base.utils.StringUtil;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.UUID;

import timber.log.Timber;

/**
 * Migration class for DB version v16
 */
public class Version16Migration extends BaseVersionMigration implements VersionMigration {

  private long oldVersion;

  @Override
  public void migrate(@NonNull DynamicRealm realm, long oldVersion) {
    Timber.d("Performing migration from v%d", oldVersion);
    if (oldVersion == 16) {

      // New class, Password History
      realm.getSchema()
          .create("PasswordHistory")
          .addField("uuid", String.class, FieldAttribute.PRIMARY_KEY)
          .addField("password", String.class, FieldAttribute.REQUIRED)
          .addField("dateUpdated", Long.class, FieldAttribute.REQUIRED)
          .removePrimaryKey()
          .addPrimaryKey("uuid");

      // new class EncryptionKey
      RealmSchema schema = realm.getSchema();
      schema.create("EncryptionKey")
          .addField("uuid", String.class, FieldAttribute.PRIMARY_KEY)
          .addField("encryptionKey", String.class)
          .addField("type", String.class)
          .addRealmObjectField("user", schema.get("User"));

      // new Class OperationScope
      realm.getSchema()
          .create("OperationScope")
          .addField("uuid", String.class, FieldAttribute.PRIMARY_KEY)
          .addField("type", String.class)
          .addField("targetUuid", String.class)
          .addField("name", String.class)
          .addField("description", String.class);

      //new Class AccessList
      schema = realm.getSchema();
      schema.create("AccessList")
          .addField("uuid", String.class, FieldAttribute.PRIMARY_KEY)
          .addRealmObjectField("user", schema.get("User"))
          .addField("subscribed", Boolean.class, FieldAttribute.REQUIRED)
          .addField("lastUpdated", Long.class, FieldAttribute.REQUIRED)
          .addField("lastSync", Long.class, FieldAttribute.REQUIRED)
          .addRealmObjectField("operationScope", schema.get("OperationScope"));

      // RealmString has to exist before UserAccount gets its websites list below; here its value
      // field is the primary key, which the v26 step later replaces with a uuid.
      realm.getSchema()
          .create("RealmString")
          .addField("value", String.class, FieldAttribute.PRIMARY_KEY);

      // add uuid in User class
      RealmObjectSchema userSchema = getObjectSchema(realm, "User");
      if (userSchema != null) {
        userSchema.addField("uuid", String.class);
        userSchema.addRealmListField("encryptionKeys", getObjectSchema(realm, "EncryptionKey"));
        userSchema.addRealmListField("accessLists", getObjectSchema(realm, "AccessList"));
        // Each user's uuid is "User_" plus its integer id, so id 42 becomes "User_42"; the values
        // are written before addPrimaryKey, so the new key is built over filled strings that are
        // distinct whenever the ids are.
        userSchema.transform(obj -> obj.setString("uuid", "User_" + obj.getInt("id")));
        userSchema.removePrimaryKey();
        userSchema.addPrimaryKey("uuid");
      }


      // add websites in UserAccount
      // Add passwordHistoryRealmList
      RealmObjectSchema userAccountSchema = getObjectSchema(realm, "UserAccount");
      if (userAccountSchema != null) {
        userAccountSchema.addRealmListField("websites", getObjectSchema(realm, "RealmString"));
        userAccountSchema.addRealmListField("passwordHistoryRealmList", getObjectSchema(realm, "PasswordHistory"));
        // Reads the existing password and passwordStrength fields, which this step does not add;
        // the history row gets a random UUID key and the current time in milliseconds, so every
        // migrated account starts with exactly one entry.
        userAccountSchema.transform(obj -> {
          obj.setInt("passwordStrength", StringUtil.getPasswordStrength(obj.getString("password")));
          DynamicRealmObject passwordToHistory = realm.createObject("PasswordHistory",
              UUID.randomUUID().toString());
          passwordToHistory.setString("password", obj.getString("password"));
          passwordToHistory.setLong("dateUpdated", System.currentTimeMillis());
          obj.getList("passwordHistoryRealmList").add(passwordToHistory);
        });
      }

      //UserItem Changes
      RealmObjectSchema userItemSchema = getObjectSchema(realm, "UserItem");
      if(userItemSchema != null) {
        // archived is a required Boolean, so each existing item is set to false explicitly in the
        // transform that follows.
        userItemSchema.addField("archived", Boolean.class, FieldAttribute.REQUIRED);
        userItemSchema.transform(obj -> {
          obj.setBoolean("archived", false);
        });
      }

      Timber.d("Migration complete");
    }
  }
}
