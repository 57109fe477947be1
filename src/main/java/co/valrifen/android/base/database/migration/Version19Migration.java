package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import com.google.common.hash.Hashing;
import com.nulabinc.zxcvbn.Zxcvbn;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import java.nio.charset.StandardCharsets;

import timber.log.Timber;

/**
 * Migration class for DB version v19
 * Adding strength and itemHash fields in UserAccount
 */
class Version19Migration extends BaseVersionMigration implements VersionMigration {

  @Override
  public void migrate(@NonNull DynamicRealm realm, long oldVersion) {
    // Runs only when upgrading from exactly v19.
    Timber.d("Performing migration from v%d", oldVersion);
    if (oldVersion == 19) {
      RealmObjectSchema userAccountSchema = getObjectSchema(realm, "UserAccount");
      if (userAccountSchema != null) {
        userAccountSchema.addField("strength", int.class);
        userAccountSchema.addField("itemHash", String.class);
        userAccountSchema.transform(obj -> {
          // The score comes from zxcvbn on the stored password; a null password leaves the new
          // fields at their defaults.
          if (obj.getString("password") == null) {
            return;
          }
          obj.setInt("strength", new Zxcvbn().measure(obj.getString("password")).getScore());
          // Stores only hex characters 30 to 33 of the SHA-256 digest, which is 64 hex characters,
          // so itemHash is always 4 characters long.
          obj.setString("itemHash", Hashing.sha256().hashString(obj.getString("password"), StandardCharsets.UTF_8).
              toString().substring(30, 34));
        });
      }
      Timber.d("Migration complete");
    }
  }
}
