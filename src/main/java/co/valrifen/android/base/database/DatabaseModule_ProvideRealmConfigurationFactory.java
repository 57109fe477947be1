/*
 * Dagger Factory that builds a RealmConfiguration on each get() call. It holds a DatabaseModule
 * plus providers for the migration map, the preferences and the analytics, resolves all three at
 * call time, and passes them to DatabaseModule.provideRealmConfiguration. create() wraps the same
 * inputs in a new factory, and proxyProvideRealmConfiguration calls the module method with values
 * the caller already has.
 */
package co.valrifen.android.base.database;

import co.valrifen.android.base.database.migration.VersionMigration;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;

import dagger.internal.Factory;

import io.realm.RealmConfiguration;

import java.util.Map;

import javax.inject.Provider;

public final class DatabaseModule_ProvideRealmConfigurationFactory
    implements Factory<RealmConfiguration> {
  private final DatabaseModule module;

  /**
   * Migrations are keyed by Integer, each behind its own Provider, so a VersionMigration is not
   * built until get() is called on its entry.
   */
  private final Provider<Map<Integer, Provider<VersionMigration>>>
      versionMigrationsProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  public DatabaseModule_ProvideRealmConfigurationFactory(
      DatabaseModule module,
      Provider<Map<Integer, Provider<VersionMigration>>>
          versionMigrationsProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    this.module = module;
    this.versionMigrationsProvider = versionMigrationsProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
  }

  @Override
  public RealmConfiguration get() {
    // The three providers are read on every call; whether repeated calls see the same instances
    // depends on how those providers are scoped.
    RealmConfiguration provided =
        module.provideRealmConfiguration(
            versionMigrationsProvider.get(),
            preferenceModelProvider.get(),
            analyticsModelProvider.get());
    // A null from the module becomes a NullPointerException here instead of being handed on to
    // whatever injects the configuration.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RealmConfiguration> create(
      DatabaseModule module,
      Provider<Map<Integer, Provider<VersionMigration>>>
          versionMigrationsProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    return new DatabaseModule_ProvideRealmConfigurationFactory(
        module,
        versionMigrationsProvider,
        preferenceModelProvider,
        analyticsModelProvider);
  }

  /**
   * Proxies {@link DatabaseModule#provideRealmConfiguration(Map,
   * PreferenceModel, AnalyticsModel)}.
   */
  public static RealmConfiguration proxyProvideRealmConfiguration(
      DatabaseModule instance,
      Map<Integer, Provider<VersionMigration>> versionMigrations,
      PreferenceModel preferenceModel,
      AnalyticsModel analyticsModel) {
    // Unlike get(), this path does no null check on the module's result.
    return instance.provideRealmConfiguration(
        versionMigrations, preferenceModel, analyticsModel);
  }
}
