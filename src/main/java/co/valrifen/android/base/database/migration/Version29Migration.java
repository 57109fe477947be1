/*
 * Upgrades a version 29 database by adding an additionalInfo string to UserIdentities, the class
 * the v27 step created; existing rows keep it null and nothing else changes.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

import timber.log.Timber;

/**
 * Migration class for DB version v29
 */
class Version29Migration extends BaseVersionMigration implements VersionMigration {

  @Override
  public void migrate(@NonNull DynamicRealm realm, long oldVersion) {
    Timber.d("Performing migration from v%d", oldVersion);
    if (oldVersion == 29) {
      RealmObjectSchema userIdentitySchema = getObjectSchema(realm, "UserIdentities");
      if (userIdentitySchema != null) {
        userIdentitySchema.addField("additionalInfo", String.class);

      }
      Timber.d("Migration complete");
    }
  }
}
