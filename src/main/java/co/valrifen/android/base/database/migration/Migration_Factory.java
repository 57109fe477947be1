/*
 * Builds a Migration from the integer-keyed map of VersionMigration providers that
 * MigrationsModule contributes to.
 */
package co.valrifen.android.base.database.migration;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class Migration_Factory implements Factory<Migration> {
  private final Provider<Map<Integer, Provider<VersionMigration>>> versionMigrationsProvider;

  public Migration_Factory(
      Provider<Map<Integer, Provider<VersionMigration>>> versionMigrationsProvider) {
    this.versionMigrationsProvider = versionMigrationsProvider;
  }

  @Override
  public Migration get() {
    // Each call fetches the map again and constructs a new Migration; nothing is cached here, so
    // whether an instance is shared depends on how this factory is wrapped.
    return new Migration(versionMigrationsProvider.get());
  }

  public static Factory<Migration> create(
      Provider<Map<Integer, Provider<VersionMigration>>> versionMigrationsProvider) {
    return new Migration_Factory(versionMigrationsProvider);
  }
}
