/*
 * Builds CDInfoModel objects for the injection graph from the info fragment's module, a Realm
 * provider and a DatabaseModel provider. get resolves both providers and hands the results to the
 * module. create returns a new factory over given providers, and the static proxy runs the module
 * method with values the caller already holds.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.info;

import co.valrifen.android.base.model.DatabaseModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.realm.Realm;
import javax.inject.Provider;

/**
 * Calls CreditCardDetailInfoFragmentModule#provideCreditCardDetailInfoModel
 * with values from its providers each time get is called; a null result fails at once instead
 * of being injected.
 */
public final class CDInfoFragment_CreditCardDetailInfoFragmentModule_ProvideCreditCardDetailInfoModelFactory implements Factory<CDInfoModel> {
  private final CDInfoFragment.CreditCardDetailInfoFragmentModule module;

  private final Provider<Realm> realmProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  public CDInfoFragment_CreditCardDetailInfoFragmentModule_ProvideCreditCardDetailInfoModelFactory(CDInfoFragment.CreditCardDetailInfoFragmentModule module, Provider<Realm> realmProvider, Provider<DatabaseModel> databaseModelProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
    this.databaseModelProvider = databaseModelProvider;
  }

  @Override
  public CDInfoModel get() {
    // Arguments are evaluated left to right, so the Realm provider is asked before the
    // DatabaseModel provider. Whether models share a Realm across calls depends on those providers
    // and the module, not on this factory.
    return Preconditions.checkNotNull(module.provideCreditCardDetailInfoModel(realmProvider.get(), databaseModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CDInfoModel> create(CDInfoFragment.CreditCardDetailInfoFragmentModule module, Provider<Realm> realmProvider, Provider<DatabaseModel> databaseModelProvider) {
    return new CDInfoFragment_CreditCardDetailInfoFragmentModule_ProvideCreditCardDetailInfoModelFactory(module, realmProvider, databaseModelProvider);
  }

  /**
   * Unlike get, this path applies no null check to the module's result.
   */
  public static CDInfoModel proxyProvideCreditCardDetailInfoModel(CDInfoFragment.CreditCardDetailInfoFragmentModule instance, Realm realm, DatabaseModel databaseModel) {
    return instance.provideCreditCardDetailInfoModel(realm, databaseModel);
  }
}
