/*
 * Upgrades a version 28 database by adding an additionalInfo string to UserIdCard; it starts null
 * on existing cards, and the step is skipped when getObjectSchema returns null.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

import timber.log.Timber;

/**
 * Migration class for DB version v28
 */
class Version28Migration extends BaseVersionMigration implements VersionMigration {

  @Override
  public void migrate(@NonNull DynamicRealm realm, long oldVersion) {
    Timber.d("Performing migration from v%d", oldVersion);
    if (oldVersion == 28) {
      RealmObjectSchema userIdCardSchema = getObjectSchema(realm, "UserIdCard");
      if (userIdCardSchema != null) {
        userIdCardSchema.addField("additionalInfo", String.class);
      }
      Timber.d("Migration complete");
    }
  }
}
