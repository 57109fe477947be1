/*
 * Upgrades a version 21 database so that keys and access lists belong to devices instead of users.
 * It creates Device and PeerRequest, gives each existing user one Device that takes over the
 * user's encryptionKeys and accessLists, and then points each AccessList and EncryptionKey at the
 * first device of its user. The user step must run first, because the later transforms read the
 * devices list it fills, and the old user fields are dropped only after their values are copied.
 * Share is rekeyed on a random uuid, and Profile and CustomField gain lastUpdated and archived.
 */
package co.valrifen.android.base.database.migration;

import android.os.Build;
import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;

import java.util.UUID;

import timber.log.Timber;

/**
 * Migration class for DB version v21
 * Adding PeerRequest, Device
 * Editing User, AccessList, EncryptionKey, Share, Profile, CustomField
 */
class Version21Migration extends BaseVersionMigration implements VersionMigration {

  @Override
  public void migrate(@NonNull DynamicRealm realm, long oldVersion) {
    Timber.d("Performing migration from v%d", oldVersion);
    if (oldVersion == 21) {

      // new class Device
      realm.getSchema()
          .create("Device")
          .addField("uuid", String.class, FieldAttribute.PRIMARY_KEY)
          .addField("name", String.class)
          .addField("os", String.class)
          .addField("publicKi", String.class)
          .addField("platform", String.class)
          .addField("dateUpdated", long.class)
          .addField("archived", boolean.class)
          .addField("isDisconnected", boolean.class)
          .addRealmObjectField("user", getObjectSchema(realm, "User"))
          .addRealmListField("encryptionKeys", getObjectSchema(realm, "EncryptionKey"))
          .addRealmListField("accessLists", getObjectSchema(realm, "AccessList"));

      // new class PeerRequest
      realm.getSchema()
          .create("PeerRequest")
          .addField("uuid", String.class)
          .addField("phoneNumber", String.class)
          .addField("event", String.class)
          .addField("status", String.class)
          .addField("peerStatus", String.class)
          .addField("privilgeid", int.class)
          .addRealmObjectField("operationScope",getObjectSchema(realm,"OperationScope"));

      // User change
      // remove encryptionKeys and accessLists, add device
      RealmObjectSchema userSchema = getObjectSchema(realm, "User");
      if (userSchema != null) {
        userSchema.addRealmListField("devices", getObjectSchema(realm, "Device"));
        userSchema.addField("lastUpdated", long.class);
        userSchema.transform(obj -> {
          // One Device per user, named after the user's firstName, with os from getOs and the
          // current time; it links back to the user and receives the user's two lists before they
          // are removed below.
          DynamicRealmObject device = realm.createObject("Device", UUID.randomUUID().toString());
          device.setString("name", obj.getString("firstName"));
          device.setString("os", getOs());
          device.setString("platform", "Android");
          device.setLong("dateUpdated", System.currentTimeMillis());
          device.set("user", obj);
          device.setList("encryptionKeys", obj.getList("encryptionKeys"));
          device.setList("accessLists", obj.getList("accessLists"));
          obj.getList("devices").add(device);
        });
        userSchema.removeField("encryptionKeys");
        userSchema.removeField("accessLists");
      }

      // AccessList
      // Removing user, adding device
      RealmObjectSchema accessListSchema = getObjectSchema(realm, "AccessList");
      if (accessListSchema != null) {
        accessListSchema.addRealmObjectField("device", getObjectSchema(realm, "Device"));
        accessListSchema.transform(obj -> {
          // subscribed is set to true on every access list, whether or not it has a user.
          obj.setBoolean("subscribed", true);
          DynamicRealmObject user = obj.getObject("user");
          // Rows with no user are left without a device, as in the encryption key step below.
          if (user != null) {
            // devices was added in this migration and each user received one entry above, so
            // first() returns that new device.
            obj.setObject("device", user.getList("devices").first());
          }
        });
        accessListSchema.removeField("user");
      }

      // Encryptionkey
      // removing user, adding device
      RealmObjectSchema encryptionKeySchema = getObjectSchema(realm, "EncryptionKey");
      if (encryptionKeySchema != null) {
        encryptionKeySchema.addRealmObjectField("device", getObjectSchema(realm, "Device"));
        encryptionKeySchema.transform(obj -> {
          if (obj.getObject("user") != null) {
            DynamicRealmObject user = obj.getObject("user");
            obj.setObject("device", user.getList("devices").first());
          }
        });
        encryptionKeySchema.removeField("user");
      }

      // Share
      // changing primary key to uuid
      RealmObjectSchema shareSchema = getObjectSchema(realm, "Share");
      if (shareSchema != null) {
        shareSchema.addField("uuid", String.class);
        shareSchema.addField("archived", boolean.class);
        shareSchema.addField("lastUpdated", long.class);
        shareSchema.transform(obj -> obj.setString("uuid", UUID.randomUUID().toString()));
        // The old key is cleared and shareId dropped before uuid becomes the key; random UUIDs
        // give every share a distinct value.
        shareSchema.removePrimaryKey();
        shareSchema.removeField("shareId");
        shareSchema.addPrimaryKey("uuid");
      }

      // Profile
      // adding field
      RealmObjectSchema profileSchema = getObjectSchema(realm, "Profile");
      if (profileSchema != null) {
        // The added fields start at their default values; no transform sets them.
        profileSchema.addField("lastUpdated", long.class);
        profileSchema.addField("archived", boolean.class);
      }

      // CustomField
      // adding fields
      RealmObjectSchema customFieldSchema = getObjectSchema(realm, "CustomField");
      if (customFieldSchema != null) {
        customFieldSchema.addField("lastUpdated", long.class);
        customFieldSchema.addField("archived", boolean.class);
      }

      Timber.d("Migration complete");
    }
  }

  /**
   * Builds the os string from the public fields of Build.VERSION_CODES: it takes the field at
   * index Build.VERSION.SDK_INT of that array and appends the first character of its name to
   * "Android ", so the result is "Android " followed by a single character. It relies on the array
   * being longer than SDK_INT.
   */
  public String getOs() {
    return "Android " + Build.VERSION_CODES.class.getFields()[Build.VERSION.SDK_INT].getName().charAt(0);
  }
}
