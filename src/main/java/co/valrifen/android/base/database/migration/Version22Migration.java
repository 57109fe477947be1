/*
 * Upgrades a version 22 database by making sure Device has an isDisconnected boolean.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

import timber.log.Timber;

/**
 * Migration class for DB version v22
 * adds isDisconnected to Device when missing
 */
class Version22Migration extends BaseVersionMigration implements VersionMigration {

  @Override
  public void migrate(@NonNull DynamicRealm realm, long oldVersion) {
    Timber.d("Performing migration from v%d", oldVersion);
    if (oldVersion == 22) {
      RealmObjectSchema peripheralSchema = getObjectSchema(realm, "Device");
      if (peripheralSchema != null) {
        // Device is already created with isDisconnected by the v21 step, so the hasField check
        // lets this step run both on databases that have the field and on ones that lack it.
        if (!peripheralSchema.hasField("isDisconnected")) {
          peripheralSchema.addField("isDisconnected", boolean.class);
        }
      }
      Timber.d("Migration complete");
    }
  }
}
