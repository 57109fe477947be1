/*
 * Upgrades from schema version 15 by replacing Tag's label key with a random uuid primary key and
 * moving the label text into name.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

import java.util.UUID;

import timber.log.Timber;

class Version15Migration extends BaseVersionMigration implements VersionMigration {
	
	private long oldVersion;
	
	@Override
	public void migrate(@NonNull final DynamicRealm realm, final long oldVersion) {
		Timber.d("Performing migration from v%d", oldVersion);
		if (oldVersion == 15) {
			final RealmObjectSchema tagObjectSchema = getObjectSchema(realm, "Tag");
			if (tagObjectSchema != null) {
				tagObjectSchema.addField("name", String.class);
				tagObjectSchema.addField("uuid", String.class);
				// Both new fields must exist before transform writes to them, and label is read
				// here before removeField drops it.
				tagObjectSchema.transform(obj -> {
					obj.setString("uuid", UUID.randomUUID().toString());
					obj.setString("name", obj.getString("label"));
				});
				tagObjectSchema.removeField("label");
				// The primary key is set last, once each row holds its own random uuid.
				tagObjectSchema.addPrimaryKey("uuid");
			}
			Timber.d("Migration complete");
		}
	}
}
