/*
 * Turns TwofaFragmentModule.provideTwofaModel into a Factory. get() takes a Realm from its
 * provider, passes it to the module and rejects a null result; create() builds the same thing as
 * the constructor.
 */
package co.valrifen.android.main.user_items.twofa;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Dagger factory giving a TwofaModel over the UI-thread Realm.
 */
public final class TwofaFragment_TwofaFragmentModule_ProvideTwofaModelFactory implements Factory<TwofaModel> {
  private final TwofaFragment.TwofaFragmentModule module;

  private final Provider<Realm> realmUiProvider;

  public TwofaFragment_TwofaFragmentModule_ProvideTwofaModelFactory(
      TwofaFragment.TwofaFragmentModule module,
      Provider<Realm> realmUiProvider) {
    this.module = module;
    this.realmUiProvider = realmUiProvider;
  }

  @Override
  public TwofaModel get() {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideTwofaModel(realmUiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; keeps the module and the Realm provider for later get() calls.
   */
  public static Factory<TwofaModel> create(
      TwofaFragment.TwofaFragmentModule module,
      Provider<Realm> realmUiProvider) {
    return new TwofaFragment_TwofaFragmentModule_ProvideTwofaModelFactory(module, realmUiProvider);
  }

  /** Proxies {@link TwofaFragment.TwofaFragmentModule#provideTwofaModel}, without the null check of get(). */
  public static TwofaModel proxyProvideTwofaModel(
      TwofaFragment.TwofaFragmentModule instance,
      Realm realmUi) {
    return instance.provideTwofaModel(realmUi);
  }
}
