package co.valrifen.android.base.database;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.migration.VersionMigration;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;

import dagger.Provides;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Map;

import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Supplies the database: the configuration of the app's Realm file, a factory for it, and the
 * Realm instance the UI thread reads from.
 */
@dagger.Module
public class DatabaseModule {

  /**
   * The configuration every model opens its Realm instances with. The preference and analytics
   * models are part of the signature the component calls, but the configuration needs neither.
   */
  @NonNull
  @Singleton
  @Provides
  public RealmConfiguration provideRealmConfiguration(
      @NonNull final Map<Integer, Provider<VersionMigration>> versionMigrations,
      @NonNull final PreferenceModel preferenceModel,
      @NonNull final AnalyticsModel analyticsModel) {
    // This builds its own factory over the same migrations map rather than using the factory
    // binding, so the configuration and the factory are separate objects.
    return new RealmConfigurationFactory(versionMigrations).create();
  }

  @NonNull
  @Singleton
  @Provides
  public RealmConfigurationFactory provideRealmConfigurationFactory(
      @NonNull final Map<Integer, Provider<VersionMigration>> versionMigrations,
      @NonNull final PreferenceModel preferenceModel) {
    return new RealmConfigurationFactory(versionMigrations);
  }

  /**
   * One shared instance, opened on the thread that first asks for it (the main thread) and never
   * closed; background work opens its own instances from the configuration.
   */
  @NonNull
  @Singleton
  @Provides
  public Realm provideRealm(@NonNull final RealmConfiguration realmConfiguration) {
    // Opening the first instance runs any pending migration, so whoever first injects Realm on the
    // main thread also waits for an old file to be upgraded.
    return Realm.getInstance(realmConfiguration);
  }
}
