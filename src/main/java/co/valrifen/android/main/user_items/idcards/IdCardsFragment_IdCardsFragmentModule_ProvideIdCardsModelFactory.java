/*
 * Supplies IdCardsModel instances to the dependency graph by passing the Realm from realmProvider
 * to the module's provideIdCardsModel method. The Realm is asked for inside get(), so each model
 * is made with whatever the provider returns at that call.
 */
package co.valrifen.android.main.user_items.idcards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Builds an IdCardsModel over the UI Realm on each get(); nothing is cached.
 */
public final class IdCardsFragment_IdCardsFragmentModule_ProvideIdCardsModelFactory implements Factory<IdCardsModel> {
  private final IdCardsFragment.IdCardsFragmentModule module;

  private final Provider<Realm> realmProvider;

  public IdCardsFragment_IdCardsFragmentModule_ProvideIdCardsModelFactory(
      IdCardsFragment.IdCardsFragmentModule module,
      Provider<Realm> realmProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
  }

  @Override
  public IdCardsModel get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers never receive a null model.
    return Preconditions.checkNotNull(
        module.provideIdCardsModel(realmProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IdCardsModel> create(
      IdCardsFragment.IdCardsFragmentModule module,
      Provider<Realm> realmProvider) {
    return new IdCardsFragment_IdCardsFragmentModule_ProvideIdCardsModelFactory(
        module, realmProvider);
  }

  /**
   * Calls the module directly, without the null check that get() applies.
   */
  public static IdCardsModel proxyProvideIdCardsModel(
      IdCardsFragment.IdCardsFragmentModule instance,
      Realm realm) {
    return instance.provideIdCardsModel(realm);
  }
}
