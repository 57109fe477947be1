package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import timber.log.Timber;

/**
 * The app's RealmMigration: brings a stored database from its version up to the configured one by
 * running the VersionMigration registered for each version in between, in order. The step keyed N
 * takes the schema from version N to N + 1.
 */
public class Migration implements RealmMigration {

  /**
   * Maps each version to the step that leaves it, supplied by injection.
   */
  @NonNull
  private final Map<Integer, Provider<VersionMigration>> versionMigrations;

  @Inject
  public Migration(@NonNull final Map<Integer, Provider<VersionMigration>> versionMigrations) {
    this.versionMigrations = versionMigrations;
  }

  /**
   * From v33 to v36, for example, steps 33, 34 and 35 run. Each step acts only for its own
   * version, so every one must be called in turn; a missing step stops the migration, because
   * the later steps expect the schema it leaves.
   */
  @Override
  public void migrate(@NonNull final DynamicRealm realm, final long oldVersion,
      final long newVersion) {
    Timber.d("Migrating the database from v%d to v%d", oldVersion, newVersion);
    // When oldVersion equals newVersion no step runs.
    for (long version = oldVersion; version < newVersion; version++) {
      // The map keys are Integer, so the long must be cast. A Long key would never match, and
      // every lookup would fail.
      final Provider<VersionMigration> step = versionMigrations.get((int) version);
      if (step == null) {
        throw new IllegalStateException("No database migration registered for v" + version);
      }
      // Each step gets a new instance from the provider and receives the version it upgrades from.
      step.get().migrate(realm, version);
    }
  }

  /**
   * Realm refuses to open one file with two configurations that differ, and it compares their
   * migrations; every Migration runs the same steps, so all instances are equal.
   */
  @Override
  public boolean equals(final Object o) {
    return o instanceof Migration;
  }

  @Override
  public int hashCode() {
    // Constant, so it agrees with equals: every instance must hash alike.
    return Migration.class.hashCode();
  }
}
