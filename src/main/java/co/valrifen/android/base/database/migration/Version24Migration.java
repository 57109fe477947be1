/*
 * Upgrades a version 24 database by marking every AccessList as subscribed and making uuid the
 * primary key of PeerRequest.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import timber.log.Timber;

/**
 * Migration class for DB version v24
 */
class Version24Migration extends BaseVersionMigration implements VersionMigration {

  @Override
  public void migrate(@NonNull DynamicRealm realm, long oldVersion) {
    Timber.d("Performing migration from v%d", oldVersion);
    if (oldVersion == 24) {
      RealmObjectSchema accessListSchema = getObjectSchema(realm, "AccessList");
      if (accessListSchema != null) {
        accessListSchema.transform(obj -> {
          obj.setBoolean("subscribed", true);
        });
      }
      RealmObjectSchema peerRequestSchema = getObjectSchema(realm, "PeerRequest");
      if (peerRequestSchema != null) {
        // PeerRequest was created in the v21 step with uuid as a plain field; making it the key
        // needs the existing uuid values to be distinct.
        peerRequestSchema.addPrimaryKey("uuid");
      }
      Timber.d("Migration complete");
    }
  }
}
