/*
 * Dagger Factory that yields a Realm by first resolving a RealmConfiguration from its provider and
 * then passing it to DatabaseModule.provideRealm; create() builds the factory, and
 * proxyProvideRealm makes the same call with a configuration the caller already holds.
 */
package co.valrifen.android.base.database;

import dagger.internal.Factory;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class DatabaseModule_ProvideRealmFactory implements Factory<Realm> {
  private final DatabaseModule module;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public DatabaseModule_ProvideRealmFactory(
      DatabaseModule module,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  @Override
  public Realm get() {
    // The configuration provider is resolved on every get(), so each call reaches provideRealm
    // afresh with no caching here.
    Realm provided = module.provideRealm(realmConfigurationProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Realm> create(
      DatabaseModule module,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    return new DatabaseModule_ProvideRealmFactory(
        module, realmConfigurationProvider);
  }

  /** Proxies {@link DatabaseModule#provideRealm(RealmConfiguration)}. */
  public static Realm proxyProvideRealm(
      DatabaseModule instance, RealmConfiguration realmConfiguration) {
    // No null check on this path, unlike get().
    return instance.provideRealm(realmConfiguration);
  }
}
