/*
 * Upgrades a version 2 database by adding an additionalNotes string to UserCreditCard; existing
 * cards are not transformed, so the field starts null, and any other oldVersion only logs.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

import timber.log.Timber;

/**
 * Migration class for DB version v2
 * Adding additional notes in UserCreditCard
 */
class Version2Migration extends BaseVersionMigration implements VersionMigration {

  @Override
  public void migrate(@NonNull DynamicRealm realm, long oldVersion) {
    Timber.d("Performing migration from v%d", oldVersion);
    if (oldVersion == 2) {
      RealmObjectSchema realmObjectSchema = getObjectSchema(realm, "UserCreditCard");
      if (realmObjectSchema != null) {
        realmObjectSchema.addField("additionalNotes", String.class);
      }
      Timber.d("Migration complete");
    }
  }
}
