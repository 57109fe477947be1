/*
 * Contract for one migration step: migrate receives an open DynamicRealm and the stored schema
 * version, and each shown implementation acts only when that version matches its own number.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;

public interface VersionMigration {

    void migrate(@NonNull final DynamicRealm realm, final long version);

}
