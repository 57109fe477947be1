/*
 * A Factory that builds a fresh CDSharingPresenter from the sharing fragment's module on every
 * get, pulling the AnalyticsModel and CDSharingModel from their providers at that moment. The
 * constructor and create only store the module and the two providers; nothing is built until get
 * runs. proxyProvideCreditCardDetailSharingPresenter calls the same module method with values
 * passed in directly, and it skips the null check that get applies.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.sharing;

import co.valrifen.android.base.model.AnalyticsModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Calls CreditCardDetailSharingFragmentModule#provideCreditCardDetailSharingPresenter
 * with values from its providers each time get is called; a null result fails at once instead
 * of being injected.
 */
public final class CDSharingFragment_CreditCardDetailSharingFragmentModule_ProvideCreditCardDetailSharingPresenterFactory implements Factory<CDSharingPresenter> {
  /**
   * The module whose provideCreditCardDetailSharingPresenter does the actual building.
   */
  private final CDSharingFragment.CreditCardDetailSharingFragmentModule module;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<CDSharingModel> cdSharingModelProvider;

  public CDSharingFragment_CreditCardDetailSharingFragmentModule_ProvideCreditCardDetailSharingPresenterFactory(CDSharingFragment.CreditCardDetailSharingFragmentModule module, Provider<AnalyticsModel> analyticsModelProvider, Provider<CDSharingModel> cdSharingModelProvider) {
    this.module = module;
    this.analyticsModelProvider = analyticsModelProvider;
    this.cdSharingModelProvider = cdSharingModelProvider;
  }

  @Override
  public CDSharingPresenter get() {
    // The providers are read in argument order, analytics first. A null from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideCreditCardDetailSharingPresenter(analyticsModelProvider.get(), cdSharingModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CDSharingPresenter> create(CDSharingFragment.CreditCardDetailSharingFragmentModule module, Provider<AnalyticsModel> analyticsModelProvider, Provider<CDSharingModel> cdSharingModelProvider) {
    return new CDSharingFragment_CreditCardDetailSharingFragmentModule_ProvideCreditCardDetailSharingPresenterFactory(module, analyticsModelProvider, cdSharingModelProvider);
  }

  /**
   * A direct path for callers that already hold the arguments; the result is returned as is, null
   * included.
   */
  public static CDSharingPresenter proxyProvideCreditCardDetailSharingPresenter(CDSharingFragment.CreditCardDetailSharingFragmentModule instance, AnalyticsModel analyticsModel, CDSharingModel cdSharingModel) {
    return instance.provideCreditCardDetailSharingPresenter(analyticsModel, cdSharingModel);
  }
}
