/*
 * Dagger Factory that produces a RealmConfigurationFactory by resolving the migration map and the
 * PreferenceModel from their providers on each get() and delegating to
 * DatabaseModule.provideRealmConfigurationFactory. It follows the same pattern as the
 * RealmConfiguration factory but takes no AnalyticsModel. create() builds an instance from a
 * module and two providers, and the static proxy method calls the module with already resolved
 * values.
 */
package co.valrifen.android.base.database;

import co.valrifen.android.base.database.migration.VersionMigration;
import co.valrifen.android.base.model.PreferenceModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class DatabaseModule_ProvideRealmConfigurationFactoryFactory
    implements Factory<RealmConfigurationFactory> {
  private final DatabaseModule module;

  private final Provider<Map<Integer, Provider<VersionMigration>>>
      versionMigrationsProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public DatabaseModule_ProvideRealmConfigurationFactoryFactory(
      DatabaseModule module,
      Provider<Map<Integer, Provider<VersionMigration>>>
          versionMigrationsProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.module = module;
    this.versionMigrationsProvider = versionMigrationsProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  @Override
  public RealmConfigurationFactory get() {
    // Each call resolves both providers and asks the module again; nothing is cached in this
    // class.
    RealmConfigurationFactory provided =
        module.provideRealmConfigurationFactory(
            versionMigrationsProvider.get(), preferenceModelProvider.get());
    // A null result fails fast with a NullPointerException, because the provides method is not
    // marked nullable.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RealmConfigurationFactory> create(
      DatabaseModule module,
      Provider<Map<Integer, Provider<VersionMigration>>>
          versionMigrationsProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new DatabaseModule_ProvideRealmConfigurationFactoryFactory(
        module, versionMigrationsProvider, preferenceModelProvider);
  }

  /**
   * Proxies {@link DatabaseModule#provideRealmConfigurationFactory(Map,
   * PreferenceModel)}.
   */
  public static RealmConfigurationFactory proxyProvideRealmConfigurationFactory(
      DatabaseModule instance,
      Map<Integer, Provider<VersionMigration>> versionMigrations,
      PreferenceModel preferenceModel) {
    // Returns the module's value as is, with no null check.
    return instance.provideRealmConfigurationFactory(
        versionMigrations, preferenceModel);
  }
}
