/*
 * Upgrades a version 17 database by creating the UserTwofa class and moving each UserAccount's
 * non-empty twoFactAuthToken into a new UserTwofa row. For every such account a new UserItem is
 * also created and linked to the new UserTwofa, and both rows share one random UUID as their key.
 * Accounts whose token is null or empty are left unchanged.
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
 * Migration class for DB version v17
 */
public class Version17Migration extends BaseVersionMigration implements VersionMigration {

  private long oldVersion;

  @Override
  public void migrate(@NonNull DynamicRealm realm, long oldVersion) {
    Timber.d("Performing migration from v%d", oldVersion);
    if (oldVersion == 17) {

      RealmSchema schema = realm.getSchema();

      //UserTwofa
      schema.create("UserTwofa")
          .addField("uuid", String.class, FieldAttribute.PRIMARY_KEY)
          .addField("authToken", String.class)
          .addField("autoFill", Boolean.class)
          .addField("type", Integer.class)
          .addField("linkedItemUuid", String.class)
          .addField("additionalInfo", String.class)
          .addRealmObjectField("userItem", schema.get("UserItem"));


      RealmObjectSchema userAccountSchema = getObjectSchema(realm, "UserAccount");
      if (userAccountSchema != null) {
        userAccountSchema.transform(obj -> {
          if (StringUtil.isNotNullOrEmpty(obj.getString("twoFactAuthToken"))) {
            String generatedUuid = UUID.randomUUID().toString();
            // The same generated UUID keys both the UserTwofa and the UserItem, and linkedItemUuid
            // points back at the account's own uuid.
            DynamicRealmObject userTwoFact = realm.createObject("UserTwofa", generatedUuid);
            userTwoFact.setString("authToken", obj.getString("twoFactAuthToken"));
            userTwoFact.setString("linkedItemUuid", obj.getString("uuid"));
            DynamicRealmObject realmUserItem = realm.createObject("UserItem", generatedUuid);
            realmUserItem.setString("nickname", obj.getString("accountName"));
            realmUserItem.setInt("privilegeId", 1);
            realmUserItem.setBoolean("archived", false);
            realmUserItem.setLong("lastUpdated", System.currentTimeMillis());
            // The profile is read through the account's userItem link, so this step relies on
            // every account with a token having that link set; the new item gets privilegeId 1 and
            // the current time.
            realmUserItem.setObject("profile", obj.getObject("userItem").getObject("profile"));
            userTwoFact.setObject("userItem", realmUserItem);
          }
        });
      }

      Timber.d("Migration complete");
    }
  }
}
