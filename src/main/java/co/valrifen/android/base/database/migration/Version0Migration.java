package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

import timber.log.Timber;

/**
 * Migration class for DB version v0
 * Makes sure the classes of the first schema exist, in the shape the steps from v1 on expect:
 * the items (UserItem, UserAccount, UserCreditCard, UserNote, UserIdCard), Profile, User, Share,
 * Peripheral and Token, which no later step creates. A class the database already has is left
 * as it is, so an existing v0 file keeps its data.
 */
class Version0Migration extends BaseVersionMigration implements VersionMigration {

  static final String TOKEN = "Token";

  @Override
  public void migrate(@NonNull DynamicRealm realm, long oldVersion) {
    // Runs only when upgrading from exactly v0.
    Timber.d("Performing migration from v%d", oldVersion);
    if (oldVersion == 0) {
      // Links are added after all classes exist, because Share and UserItem point at each other.
      final RealmSchema schema = realm.getSchema();

      // Primary keys as later steps find them: v16, v20, v21 and v27 remove the key of User,
      // Profile, Share and UserIdCard before moving it to uuid, and v9 moves Peripheral's key to
      // identifier. The items' old numeric ids are dropped by v7, which then keys them by uuid.
      final RealmObjectSchema profile = createIfAbsent(schema, PROFILE);
      if (profile != null) {
        profile.addField("id", int.class, FieldAttribute.PRIMARY_KEY)
            .addField("personal", boolean.class)
            .addField("position", String.class)
            .addField("companyId", int.class)
            .addField("companyName", String.class)
            .addField("privilegeId", int.class)
            .addField("dateAdded", Date.class);
      }

      final RealmObjectSchema user = createIfAbsent(schema, USER);
      if (user != null) {
        user.addField("id", int.class, FieldAttribute.PRIMARY_KEY)
            .addField("firstName", String.class)
            .addField("lastName", String.class)
            .addField("phoneNumber", String.class)
            .addField("email", String.class);
      }

      final RealmObjectSchema share = createIfAbsent(schema, SHARE);
      if (share != null) {
        share.addField("shareId", int.class, FieldAttribute.PRIMARY_KEY)
            .addField("status", int.class)
            .addField("sharerName", String.class);
      }

      final RealmObjectSchema userItem = createIfAbsent(schema, USER_ITEM);
      if (userItem != null) {
        // UserItem has no primary key at v0; id and uuid are plain fields until v7.
        userItem.addField("id", int.class)
            .addField("uuid", String.class)
            .addField("dateAdded", Date.class)
            .addField("privilegeId", int.class)
            .addField("revoked", boolean.class)
            .addField("nickname", String.class);
      }

      final RealmObjectSchema userAccount = createIfAbsent(schema, USER_ACCOUNT);
      if (userAccount != null) {
        userAccount.addField("userAccountId", int.class)
            .addField("accountId", int.class)
            .addField("accountName", String.class)
            .addField("username", String.class)
            .addField("password", String.class)
            .addField("url", String.class)
            .addField("twoFactAuthToken", String.class)
            .addField("autoFill", boolean.class);
      }

      final RealmObjectSchema userCreditCard = createIfAbsent(schema, USER_CREDIT_CARD);
      if (userCreditCard != null) {
        // There is no cardType at v0. The v1 step adds it and gives every existing card a type.
        userCreditCard.addField("cardAccountId", int.class)
            .addField("nameOnCard", String.class)
            .addField("cardNumber", String.class)
            .addField("cvv", String.class)
            .addField("expirationMonth", String.class)
            .addField("expirationYear", String.class);
      }

      final RealmObjectSchema userNote = createIfAbsent(schema, USER_NOTE);
      if (userNote != null) {
        userNote.addField("noteAccountId", int.class)
            .addField("noteName", String.class)
            .addField("noteContent", String.class)
            .addField("noteImage", String.class);
      }

      final RealmObjectSchema userIdCard = createIfAbsent(schema, USER_ID_CARD);
      if (userIdCard != null) {
        userIdCard.addField("idAccountId", int.class, FieldAttribute.PRIMARY_KEY)
            .addField("idName", String.class)
            .addField("idType", String.class)
            .addField("idNumber", String.class)
            .addField("idDate", String.class)
            .addField("idImage", String.class);
      }

      final RealmObjectSchema peripheral = createIfAbsent(schema, PERIPHERAL);
      if (peripheral != null) {
        peripheral.addField("authKi", String.class, FieldAttribute.PRIMARY_KEY)
            .addField("encryptionKi", String.class, FieldAttribute.REQUIRED)
            .addField("encryptionPassphrase", String.class, FieldAttribute.REQUIRED)
            .addField("identifier", String.class)
            .addField("connectionDate", Date.class)
            .addField("nickname", String.class)
            .addField("os", String.class)
            .addField("osVersion", String.class)
            .addField("platform", String.class)
            .addField("browserVersion", String.class)
            .addField("extensionVersion", String.class)
            .addField("browser", String.class)
            .addField("color", String.class)
            .addField("location", String.class)
            .addField("lastConnectedDate", long.class)
            .addField("isConnected", boolean.class)
            .addField("isBackupEnabled", boolean.class)
            .addField("lastBackup", long.class);
      }

      // Token has no primary key: each sign-in adds a row.
      final RealmObjectSchema token = createIfAbsent(schema, TOKEN);
      if (token != null) {
        token.addField("token", String.class);
      }

      // Links go in once every class they may point at exists.
      if (share != null) {
        // schema.get finds a class whether it was created above or already present, so a new class
        // can link to an old one.
        share.addRealmObjectField("item", schema.get(USER_ITEM))
            .addRealmObjectField("sender", schema.get(USER))
            .addRealmObjectField("recipient", schema.get(USER));
      }
      if (userItem != null) {
        // The cycle with Share, which links back to UserItem, is why no link can be added while a
        // class is still missing.
        userItem.addRealmObjectField("profile", schema.get(PROFILE))
            .addRealmObjectField("sharedBy", schema.get(SHARE))
            .addRealmListField("shares", schema.get(SHARE));
      }
      // A class that already existed gets no link here, since existing classes are left as they
      // are.
      if (userAccount != null) {
        userAccount.addRealmObjectField("userItem", schema.get(USER_ITEM));
      }
      if (userCreditCard != null) {
        userCreditCard.addRealmObjectField("userItem", schema.get(USER_ITEM));
      }
      if (userNote != null) {
        userNote.addRealmObjectField("userItem", schema.get(USER_ITEM));
      }
      if (userIdCard != null) {
        userIdCard.addRealmObjectField("userItem", schema.get(USER_ITEM));
      }
      Timber.d("Migration complete");
    }
  }

  /**
   * Creates the class and returns it, or returns null when the schema has it already.
   */
  @Nullable
  private RealmObjectSchema createIfAbsent(@NonNull final RealmSchema schema,
      @NonNull final String className) {
    // Only the name is checked. An existing class with other fields is neither compared nor
    // changed.
    if (schema.get(className) != null) {
      return null;
    }
    return schema.create(className);
  }
}
