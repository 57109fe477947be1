/*
 * Builds CDInfoPresenter objects for the injection graph from the info fragment's module and five
 * providers: analytics, the info model, the database model, a MykiPresenter and preferences. get
 * resolves all five and hands them to the module. create returns a new factory around the given
 * providers, and the static proxy runs the module method with values the caller already holds. The
 * CDInfoModel input has the type that the model factory in this package produces.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.info;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Calls CreditCardDetailInfoFragmentModule#provideCreditCardDetailInfoPresenter
 * with values from its providers each time get is called; a null result fails at once instead
 * of being injected.
 */
public final class CDInfoFragment_CreditCardDetailInfoFragmentModule_ProvideCreditCardDetailInfoPresenterFactory implements Factory<CDInfoPresenter> {
  private final CDInfoFragment.CreditCardDetailInfoFragmentModule module;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  /**
   * Asked on every get, so each presenter receives whatever model this provider yields at that
   * moment.
   */
  private final Provider<CDInfoModel> cdInfoModelProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public CDInfoFragment_CreditCardDetailInfoFragmentModule_ProvideCreditCardDetailInfoPresenterFactory(CDInfoFragment.CreditCardDetailInfoFragmentModule module, Provider<AnalyticsModel> analyticsModelProvider, Provider<CDInfoModel> cdInfoModelProvider, Provider<DatabaseModel> databaseModelProvider, Provider<MykiPresenter> mykiPresenterProvider, Provider<PreferenceModel> preferenceModelProvider) {
    this.module = module;
    this.analyticsModelProvider = analyticsModelProvider;
    this.cdInfoModelProvider = cdInfoModelProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  @Override
  public CDInfoPresenter get() {
    // Java evaluates the arguments left to right, so the providers are asked in declaration order.
    // If one throws, the later ones are never asked and no presenter is made.
    return Preconditions.checkNotNull(module.provideCreditCardDetailInfoPresenter(analyticsModelProvider.get(), cdInfoModelProvider.get(), databaseModelProvider.get(), mykiPresenterProvider.get(), preferenceModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CDInfoPresenter> create(CDInfoFragment.CreditCardDetailInfoFragmentModule module, Provider<AnalyticsModel> analyticsModelProvider, Provider<CDInfoModel> cdInfoModelProvider, Provider<DatabaseModel> databaseModelProvider, Provider<MykiPresenter> mykiPresenterProvider, Provider<PreferenceModel> preferenceModelProvider) {
    return new CDInfoFragment_CreditCardDetailInfoFragmentModule_ProvideCreditCardDetailInfoPresenterFactory(module, analyticsModelProvider, cdInfoModelProvider, databaseModelProvider, mykiPresenterProvider, preferenceModelProvider);
  }

  /**
   * Takes the five values already resolved and applies no null check to the result.
   */
  public static CDInfoPresenter proxyProvideCreditCardDetailInfoPresenter(CDInfoFragment.CreditCardDetailInfoFragmentModule instance, AnalyticsModel analyticsModel, CDInfoModel cdInfoModel, DatabaseModel databaseModel, MykiPresenter mykiPresenter, PreferenceModel preferenceModel) {
    return instance.provideCreditCardDetailInfoPresenter(analyticsModel, cdInfoModel, databaseModel, mykiPresenter, preferenceModel);
  }
}
