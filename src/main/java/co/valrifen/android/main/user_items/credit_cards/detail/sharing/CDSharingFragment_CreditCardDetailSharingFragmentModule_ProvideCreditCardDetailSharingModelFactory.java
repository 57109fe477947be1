/*
 * A Dagger factory that turns the fragment module's provider method into a CDSharingModel
 * supplier. The component obtains it through create, passing the module and a Realm provider. The
 * static proxy calls the module method directly without a null check.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.realm.Realm;
import javax.inject.Provider;

/**
 * Calls CreditCardDetailSharingFragmentModule#provideCreditCardDetailSharingModel
 * with values from its providers each time get is called; a null result fails at once instead
 * of being injected.
 */
public final class CDSharingFragment_CreditCardDetailSharingFragmentModule_ProvideCreditCardDetailSharingModelFactory implements Factory<CDSharingModel> {
  private final CDSharingFragment.CreditCardDetailSharingFragmentModule module;

  /**
   * Asked for a Realm on every get, so each model gets whatever instance this provider returns at
   * that time.
   */
  private final Provider<Realm> realmProvider;

  public CDSharingFragment_CreditCardDetailSharingFragmentModule_ProvideCreditCardDetailSharingModelFactory(CDSharingFragment.CreditCardDetailSharingFragmentModule module, Provider<Realm> realmProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
  }

  @Override
  public CDSharingModel get() {
    return Preconditions.checkNotNull(module.provideCreditCardDetailSharingModel(realmProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory each call; the module instance is shared by every model it produces.
   */
  public static Factory<CDSharingModel> create(CDSharingFragment.CreditCardDetailSharingFragmentModule module, Provider<Realm> realmProvider) {
    return new CDSharingFragment_CreditCardDetailSharingFragmentModule_ProvideCreditCardDetailSharingModelFactory(module, realmProvider);
  }

  /**
   * Unlike get, this passes a null result through unchecked.
   */
  public static CDSharingModel proxyProvideCreditCardDetailSharingModel(CDSharingFragment.CreditCardDetailSharingFragmentModule instance, Realm realm) {
    return instance.provideCreditCardDetailSharingModel(realm);
  }
}
