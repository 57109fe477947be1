/*
 * Upgrades a version 26 database by rekeying RealmString on a new random uuid instead of its
 * value.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import java.util.UUID;

import timber.log.Timber;

/**
 * Migration class for DB version v26
 */
class Version26Migration extends BaseVersionMigration implements VersionMigration {

  @Override
  public void migrate(@NonNull DynamicRealm realm, long oldVersion) {
    Timber.d("Performing migration from v%d", oldVersion);
    if (oldVersion == 26) {
      RealmObjectSchema passwordHistorySchema = getObjectSchema(realm, "RealmString");
      if (passwordHistorySchema != null) {
        passwordHistorySchema.addField("uuid", String.class);
        // Each existing row gets a fresh random UUID before the key moves, so the new key holds
        // distinct values and two rows may now share the same value string.
        passwordHistorySchema.transform(obj -> {
          obj.setString("uuid", UUID.randomUUID().toString());
        });
        passwordHistorySchema.removePrimaryKey();
        passwordHistorySchema.addPrimaryKey("uuid");
      }
      Timber.d("Migration complete");
    }
  }
}
