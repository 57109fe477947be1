/*
 * Supplies CreditCardsPresenter instances to Dagger from the module's provideCreditCardsPresenter.
 * Each get() pulls a CreditCardsModel and an AnalyticsModel from their providers, so every
 * presenter gets whatever those providers return at that moment.
 */
package co.valrifen.android.main.user_items.credit_cards;

import co.valrifen.android.base.model.AnalyticsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreditCardsFragment_CreditCardsFragmentModule_ProvideCreditCardsPresenterFactory implements Factory<CreditCardsPresenter> {
  private final CreditCardsFragment.CreditCardsFragmentModule module;

  private final Provider<CreditCardsModel> creditCardsModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  public CreditCardsFragment_CreditCardsFragmentModule_ProvideCreditCardsPresenterFactory(
      CreditCardsFragment.CreditCardsFragmentModule module, Provider<CreditCardsModel> creditCardsModelProvider, Provider<AnalyticsModel> analyticsModelProvider) {
    this.module = module;
    this.creditCardsModelProvider = creditCardsModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
  }

  @Override
  public CreditCardsPresenter get() {
    // A null presenter from the module throws NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(module.provideCreditCardsPresenter(creditCardsModelProvider.get(), analyticsModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreditCardsPresenter> create(CreditCardsFragment.CreditCardsFragmentModule module, Provider<CreditCardsModel> creditCardsModelProvider, Provider<AnalyticsModel> analyticsModelProvider) {
    return new CreditCardsFragment_CreditCardsFragmentModule_ProvideCreditCardsPresenterFactory(module, creditCardsModelProvider, analyticsModelProvider);
  }

  /**
   * The model is typed Object and cast back, so passing anything other than a CreditCardsModel
   * throws ClassCastException; no null check is applied here.
   */
  public static CreditCardsPresenter proxyProvideCreditCardsPresenter(CreditCardsFragment.CreditCardsFragmentModule instance, Object creditCardsModel, AnalyticsModel analyticsModel) {
    return instance.provideCreditCardsPresenter((CreditCardsModel) creditCardsModel, analyticsModel);
  }
}
