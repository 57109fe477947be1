/*
 * Upgrades from schema version 14 by adding an int passwordStrength to UserAccount. The value for
 * each existing row is computed from its stored password by StringUtil.getPasswordStrength.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import co.valrifen.android.base.utils.StringUtil;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

import timber.log.Timber;

class Version14Migration extends BaseVersionMigration implements VersionMigration {

    @Override
    public void migrate(@NonNull final DynamicRealm realm, final long oldVersion) {
        Timber.d("Performing migration from v%d", oldVersion);
        if (oldVersion == 14) {
            final RealmObjectSchema userAccountObjectSchema = getObjectSchema(realm, "UserAccount");
            if (userAccountObjectSchema != null) {
                userAccountObjectSchema.addField("passwordStrength", int.class);
                // Every existing account is scored at migration time instead of keeping the int
                // default of zero.
                userAccountObjectSchema.transform(obj -> obj.setInt("passwordStrength", StringUtil.getPasswordStrength(obj.getString("password"))));
            }
            Timber.d("Migration complete");
        }
    }
}
