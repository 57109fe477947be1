/*
 * Upgrades from schema version 11 by adding a required passwordHash string to UserAccount. The
 * value for each existing row is computed from that row's stored uuid and password.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import com.google.common.hash.Hashing;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

import java.nio.charset.StandardCharsets;

import timber.log.Timber;

class Version11Migration extends BaseVersionMigration implements VersionMigration {

    @Override
    public void migrate(@NonNull final DynamicRealm realm, final long oldVersion) {
        Timber.d("Performing migration from v%d", oldVersion);
        if (oldVersion == 11) {
            final RealmObjectSchema userAccountObjectSchema = getObjectSchema(realm, "UserAccount");
            if (userAccountObjectSchema != null) {
                userAccountObjectSchema.addField("passwordHash", String.class);
                userAccountObjectSchema.setRequired("passwordHash", true);
                // The hash is SHA-256 over the uuid followed by the password, encoded as UTF-8 and
                // rendered as lowercase hex. For example, uuid "u1" and password "pw" hash the
                // input "u1pw".
                userAccountObjectSchema.transform(obj -> obj.setString("passwordHash",
                        Hashing.sha256()
                            .hashString(obj.getString("uuid") + obj.getString("password"), StandardCharsets.UTF_8)
                            .toString()));
            }
            Timber.d("Migration complete");
        }
    }
}
