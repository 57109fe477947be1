/*
 * Supplies CreditCardsModel instances to Dagger by calling the module's provideCreditCardsModel
 * with a Realm taken from its provider on every get().
 */
package co.valrifen.android.main.user_items.credit_cards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class CreditCardsFragment_CreditCardsFragmentModule_ProvideCreditCardsModelFactory implements Factory<CreditCardsModel> {
  private final CreditCardsFragment.CreditCardsFragmentModule module;

  private final Provider<Realm> realmProvider;

  public CreditCardsFragment_CreditCardsFragmentModule_ProvideCreditCardsModelFactory(CreditCardsFragment.CreditCardsFragmentModule module, Provider<Realm> realmProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
  }

  @Override
  public CreditCardsModel get() {
    // Each call fetches a Realm and calls the module again, so with the module shown every get()
    // returns a new model; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideCreditCardsModel(realmProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreditCardsModel> create(CreditCardsFragment.CreditCardsFragmentModule module, Provider<Realm> realmProvider) {
    return new CreditCardsFragment_CreditCardsFragmentModule_ProvideCreditCardsModelFactory(module, realmProvider);
  }

  /**
   * Calls the module directly with a given Realm, with no provider and no null check.
   */
  public static CreditCardsModel proxyProvideCreditCardsModel(CreditCardsFragment.CreditCardsFragmentModule instance, Realm realm) {
    return instance.provideCreditCardsModel(realm);
  }
}
