/*
 * Upgrades a version 1 database by adding an int cardType to UserCreditCard and setting it to 1 on
 * every existing card.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import timber.log.Timber;

/**
 * Migration class for DB version v1
 * Adding card type in UserCreditCard
 */
class Version1Migration extends BaseVersionMigration implements VersionMigration {

  @Override
  public void migrate(@NonNull DynamicRealm realm, long oldVersion) {
    Timber.d("Performing migration from v%d", oldVersion);
    if (oldVersion == 1) {
      RealmObjectSchema realmObjectSchema = getObjectSchema(realm, "UserCreditCard");
      if (realmObjectSchema != null) {
        // addField returns the same schema, so transform runs over the cards right after the
        // column exists; when getObjectSchema returns null nothing is changed.
        realmObjectSchema.addField("cardType", int.class)
            .transform(obj -> obj.setInt("cardType", 1));
      }
      Timber.d("Migration complete");
    }
  }
}
