/*
 * Upgrades a version 25 database by creating PreferenceParameter and Preference, the latter
 * holding a list of the former under parameters.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;

import timber.log.Timber;

/**
 * Migration class for DB version v25
 */
class Version25Migration extends BaseVersionMigration implements VersionMigration {

  @Override
  public void migrate(@NonNull DynamicRealm realm, long oldVersion) {
    Timber.d("Performing migration from v%d", oldVersion);
    if (oldVersion == 25) {

      // PreferenceParameter must exist before Preference is built, because the parameters list
      // field is typed by this schema; unlike Preference, PreferenceParameter has no primary key.
      realm.getSchema()
          .create("PreferenceParameter")
          .addField("uuid", String.class)
          .addField("key", String.class)
          .addField("value", String.class)
          .addField("type", String.class);


      // Preference is keyed on uuid; its boolean and long fields start at false and zero on new
      // rows.
      realm.getSchema()
          .create("Preference")
          .addField("uuid", String.class, FieldAttribute.PRIMARY_KEY)
          .addField("name", String.class)
          .addField("desc", String.class)
          .addField("category", String.class)
          .addField("type", String.class)
          .addField("key", String.class)
          .addField("enabled", boolean.class)
          .addField("archived", boolean.class)
          .addField("dateAdded", long.class)
          .addField("lastUpdated", long.class)
          .addRealmListField("parameters", getObjectSchema(realm, "PreferenceParameter"));

      Timber.d("Migration complete");
    }
  }
}
