/*
 * At stored version 33, adds an isLocal flag to Profile and derives it from each row's personal
 * flag and token.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import co.valrifen.android.base.utils.StringUtil;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

import timber.log.Timber;

class Version33Migration extends BaseVersionMigration implements VersionMigration {

    @Override
    public void migrate(@NonNull final DynamicRealm realm, final long version) {
        Timber.d("Performing migration from v%d", version);
        if (version == 33) {
            final RealmObjectSchema profileSchema = getObjectSchema(realm, "Profile");
            if (profileSchema != null) {
                profileSchema.addField("isLocal", boolean.class);
                profileSchema.transform(obj -> {
                    // isLocal is true only for a personal profile whose token is null or empty.
                    // For example, personal=true with token "" gives true, personal=true with a
                    // non-empty token gives false, and personal=false always gives false.
                    if (!obj.getBoolean("personal")
                            || (obj.getBoolean("personal") && StringUtil.isNotNullOrEmpty(obj.getString("token")))) {
                        obj.set("isLocal", false);
                    } else {
                        obj.set("isLocal", true);
                    }
                });
            }
            Timber.d("Migration complete");
        }
    }

}
