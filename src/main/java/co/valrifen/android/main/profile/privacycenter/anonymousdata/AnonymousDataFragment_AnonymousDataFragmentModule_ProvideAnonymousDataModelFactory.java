/*
 * Dagger Factory that supplies an AnonymousDataModel by calling the module's
 * provideAnonymousDataModel with a Realm and a DatabaseModel taken from their providers. create
 * builds the factory from the module and the two providers, and get runs the provider method on
 * every call. The static proxy calls the module method directly with instances the caller already
 * has.
 */
package co.valrifen.android.main.profile.privacycenter.anonymousdata;

import co.valrifen.android.base.model.DatabaseModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class AnonymousDataFragment_AnonymousDataFragmentModule_ProvideAnonymousDataModelFactory implements Factory<AnonymousDataModel> {
  private final AnonymousDataFragment.AnonymousDataFragmentModule module;

  private final Provider<Realm> realmProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  public AnonymousDataFragment_AnonymousDataFragmentModule_ProvideAnonymousDataModelFactory(
      AnonymousDataFragment.AnonymousDataFragmentModule module, Provider<Realm> realmProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
    this.databaseModelProvider = databaseModelProvider;
  }

  @Override
  public AnonymousDataModel get() {
    // Each get queries both providers again and calls the module again, so every call returns a
    // new model. A null result throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.provideAnonymousDataModel(realmProvider.get(), databaseModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnonymousDataModel> create(
      AnonymousDataFragment.AnonymousDataFragmentModule module, Provider<Realm> realmProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    return new AnonymousDataFragment_AnonymousDataFragmentModule_ProvideAnonymousDataModelFactory(module, realmProvider, databaseModelProvider);
  }

  /** Proxies {@link AnonymousDataFragment.AnonymousDataFragmentModule#provideAnonymousDataModel(Realm, DatabaseModel)}. */
  public static AnonymousDataModel proxyProvideAnonymousDataModel(
      AnonymousDataFragment.AnonymousDataFragmentModule instance, Realm realm,
      DatabaseModel databaseModel) {
    // Unlike get, this path does not check the module's return value for null.
    return instance.provideAnonymousDataModel(realm, databaseModel);
  }
}
