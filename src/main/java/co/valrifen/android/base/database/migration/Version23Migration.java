package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import java.util.Date;

import timber.log.Timber;

/**
 * Migration class for DB version v23
 */
class Version23Migration extends BaseVersionMigration implements VersionMigration {

  @Override
  public void migrate(@NonNull DynamicRealm realm, long oldVersion) {
    // Runs only when upgrading from exactly v23.
    Timber.d("Performing migration from v%d", oldVersion);
    if (oldVersion == 23) {
      RealmObjectSchema userTwofaSchema = getObjectSchema(realm, "UserTwofa");
      if (userTwofaSchema != null) {
        userTwofaSchema.transform(userTwofa -> {
          // Every existing UserTwofa is set to type 51.
          userTwofa.setInt("type", 51);
          // The item's dateAdded is taken from its lastUpdated millis; a UserTwofa with no
          // userItem keeps no dateAdded.
          DynamicRealmObject userItem = userTwofa.getObject("userItem");
          if (userItem != null) {
            userItem.setDate("dateAdded", new Date(userItem.getLong("lastUpdated")));
          }
        });
      }
      Timber.d("Migration complete");
    }
  }
}
