/*
 * Upgrades a version 18 database by adding an isTrusted flag to Peripheral and setting it to false
 * on every existing row.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import timber.log.Timber;

/**
 * Migration class for DB version v18
 */
class Version18Migration extends BaseVersionMigration implements VersionMigration {

  @Override
  public void migrate(@NonNull DynamicRealm realm, long oldVersion) {
    Timber.d("Performing migration from v%d", oldVersion);
    if (oldVersion == 18) {
      RealmObjectSchema peripheralSchema = getObjectSchema(realm, "Peripheral");
      if (peripheralSchema != null) {
        // A primitive boolean field, so it cannot hold null; the transform then writes false
        // explicitly to each row.
        peripheralSchema.addField("isTrusted", boolean.class);
        peripheralSchema.transform(obj -> {
          obj.setBoolean("isTrusted", false);
        });
      }
      Timber.d("Migration complete");
    }
  }
}
