/*
 * Dagger factory for the TwofaInfoModel binding. It keeps the module and the providers for Realm
 * and DatabaseModel. Each get() takes a value from both providers and calls provideTwofaInfoModel
 * on the module. Preconditions.checkNotNull turns a null result into an error carrying the given
 * message, because the provider method is not marked @Nullable.
 */
package co.valrifen.android.main.user_items.twofa.detail.info;

import co.valrifen.android.base.model.DatabaseModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class TwofaInfoFragment_TwofaInfoFragmentModule_ProvideTwofaInfoModelFactory
    implements Factory<TwofaInfoModel> {
  private final TwofaInfoFragment.TwofaInfoFragmentModule module;

  private final Provider<Realm> realmProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  public TwofaInfoFragment_TwofaInfoFragmentModule_ProvideTwofaInfoModelFactory(
      TwofaInfoFragment.TwofaInfoFragmentModule module,
      Provider<Realm> realmProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
    this.databaseModelProvider = databaseModelProvider;
  }

  /**
   * Nothing is cached here, so every get() calls the module method again and takes a value from
   * each provider again.
   */
  @Override
  public TwofaInfoModel get() {
    return Preconditions.checkNotNull(
        module.provideTwofaInfoModel(realmProvider.get(), databaseModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TwofaInfoModel> create(
      TwofaInfoFragment.TwofaInfoFragmentModule module,
      Provider<Realm> realmProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    return new TwofaInfoFragment_TwofaInfoFragmentModule_ProvideTwofaInfoModelFactory(
        module, realmProvider, databaseModelProvider);
  }

  /** Proxies {@link TwofaInfoFragment.TwofaInfoFragmentModule#provideTwofaInfoModel(Realm, DatabaseModel)}. */
  public static TwofaInfoModel proxyProvideTwofaInfoModel(
      TwofaInfoFragment.TwofaInfoFragmentModule instance, Realm realm, DatabaseModel databaseModel) {
    // Calls the module method directly, without the null check that get() applies.
    return instance.provideTwofaInfoModel(realm, databaseModel);
  }
}
