package co.valrifen.android.base.database;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.migration.Migration;
import co.valrifen.android.base.database.migration.VersionMigration;

import io.realm.RealmConfiguration;

import java.util.Map;

import javax.inject.Provider;

/**
 * Builds the configuration of the app's database: its file name, the current schema version and
 * the migration that brings an older file up to it.
 */
public class RealmConfigurationFactory {

  /**
   * The database file, in the app's files directory.
   */
  static final String REALM_NAME = "valrifen.realm";

  /**
   * One past the last migration step: Version35Migration takes a v35 file to v36.
   */
  static final long SCHEMA_VERSION = 36;

  /**
   * Holds providers, so a migration step is built only when something asks for it.
   */
  @NonNull
  private final Map<Integer, Provider<VersionMigration>> versionMigrations;

  public RealmConfigurationFactory(
      @NonNull final Map<Integer, Provider<VersionMigration>> versionMigrations) {
    this.versionMigrations = versionMigrations;
  }

  /**
   * Each call builds a new configuration; configurations from one factory are equal, so they may
   * open the same file side by side.
   */
  @NonNull
  public RealmConfiguration create() {
    // The name picks the file: changing REALM_NAME opens a new, empty database and leaves the old
    // file untouched.
    return new RealmConfiguration.Builder()
        .name(REALM_NAME)
        .schemaVersion(SCHEMA_VERSION)
        .migration(new Migration(versionMigrations))
        .build();
  }
}
