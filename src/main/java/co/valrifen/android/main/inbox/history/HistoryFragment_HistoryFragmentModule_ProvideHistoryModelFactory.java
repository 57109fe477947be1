/*
 * Supplies a HistoryModel by passing the Realm from its provider to the module's
 * provideHistoryModel on every get(), and fails if that method returns null. create() is the entry
 * point that wraps the constructor. The static proxy calls the module method with a Realm the
 * caller already has.
 */
package co.valrifen.android.main.inbox.history;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Dagger factory that builds a HistoryModel from the module on each get().
 */
public final class HistoryFragment_HistoryFragmentModule_ProvideHistoryModelFactory
    implements Factory<HistoryModel> {
  private final HistoryFragment.HistoryFragmentModule module;

  private final Provider<Realm> realmUiProvider;

  public HistoryFragment_HistoryFragmentModule_ProvideHistoryModelFactory(
      HistoryFragment.HistoryFragmentModule module, Provider<Realm> realmUiProvider) {
    this.module = module;
    this.realmUiProvider = realmUiProvider;
  }

  @Override
  public HistoryModel get() {
    // The provider is asked on each call, so whether models share a Realm depends on how that
    // provider is scoped. checkNotNull throws a NullPointerException with the given message if the
    // module returns null.
    return Preconditions.checkNotNull(module.provideHistoryModel(realmUiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HistoryModel> create(HistoryFragment.HistoryFragmentModule module,
      Provider<Realm> realmUiProvider) {
    return new HistoryFragment_HistoryFragmentModule_ProvideHistoryModelFactory(module,
        realmUiProvider);
  }

  /** Calls the module directly, without the null check of get(). */
  public static HistoryModel proxyProvideHistoryModel(
      HistoryFragment.HistoryFragmentModule instance, Realm realmUi) {
    return instance.provideHistoryModel(realmUi);
  }
}
