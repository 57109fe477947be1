/*
 * Supplies a TwofaSharingModel by calling the fragment module's provide method with a Realm from
 * its provider. get() asks the Realm provider again on each call and rejects a null result, while
 * the static proxy calls the module directly with a Realm the caller already holds.
 */
package co.valrifen.android.main.user_items.twofa.detail.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Dagger factory for TwofaSharingModel.
 */
public final class TwofaSharingFragment_TwofaSharingFragmentModule_ProvideTwofaSharingModelFactory implements Factory<TwofaSharingModel> {
  private final TwofaSharingFragment.TwofaSharingFragmentModule module;

  private final Provider<Realm> realmProvider;

  public TwofaSharingFragment_TwofaSharingFragmentModule_ProvideTwofaSharingModelFactory(
      TwofaSharingFragment.TwofaSharingFragmentModule module,
      Provider<Realm> realmProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
  }

  @Override
  public TwofaSharingModel get() {
    // Throws NullPointerException with this message if the module returns null, since the
    // @Provides method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideTwofaSharingModel(realmProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TwofaSharingModel> create(
      TwofaSharingFragment.TwofaSharingFragmentModule module,
      Provider<Realm> realmProvider) {
    return new TwofaSharingFragment_TwofaSharingFragmentModule_ProvideTwofaSharingModelFactory(module, realmProvider);
  }

  /** Proxies {@link TwofaSharingFragment.TwofaSharingFragmentModule#provideTwofaSharingModel}, without the null check of get(). */
  public static TwofaSharingModel proxyProvideTwofaSharingModel(
      TwofaSharingFragment.TwofaSharingFragmentModule instance,
      Realm realm) {
    return instance.provideTwofaSharingModel(realm);
  }
}
