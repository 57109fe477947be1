/*
 * Builds the info tab's presenter for Dagger by handing five provided dependencies to the module's
 * provider method. The constructor only stores the module and the providers, and nothing is
 * fetched until get(), which asks each provider once, in the module method's argument order, and
 * passes the result through a null check. create and the proxy method are static entry points: one
 * wraps the inputs in a new factory, the other calls the module with values the caller already
 * holds.
 */
package co.valrifen.android.main.user_items.accounts.detail.info;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds the info tab's presenter through the module.
 */
public final class ADInfoFragment_ADAccountInfoFragmentModule_ProvideADAccountInfoPresenterFactory
    implements Factory<ADInfoPresenter> {
  /**
   * The module instance whose method does the building; the module shown has no fields.
   */
  private final ADInfoFragment.ADAccountInfoFragmentModule module;

  /**
   * One provider for each parameter of the module method; they are only read inside get().
   */
  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<ADInfoModel> adInfoModelProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public ADInfoFragment_ADAccountInfoFragmentModule_ProvideADAccountInfoPresenterFactory(
      ADInfoFragment.ADAccountInfoFragmentModule module,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<ADInfoModel> adInfoModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.module = module;
    this.analyticsModelProvider = analyticsModelProvider;
    this.adInfoModelProvider = adInfoModelProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  /**
   * Each call reads every provider again and runs the module method again, so each call builds a
   * new presenter.
   */
  @Override
  public ADInfoPresenter get() {
    // A null from the module method fails here rather than later at the point of use.
    return Preconditions.checkNotNull(
        module.provideADAccountInfoPresenter(
            analyticsModelProvider.get(),
            adInfoModelProvider.get(),
            databaseModelProvider.get(),
            mykiPresenterProvider.get(),
            preferenceModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor, as a static method that returns the Factory type.
   */
  public static Factory<ADInfoPresenter> create(
      ADInfoFragment.ADAccountInfoFragmentModule module,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<ADInfoModel> adInfoModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new ADInfoFragment_ADAccountInfoFragmentModule_ProvideADAccountInfoPresenterFactory(module, analyticsModelProvider, adInfoModelProvider, databaseModelProvider, mykiPresenterProvider, preferenceModelProvider);
  }

  /**
   * Calls the module method directly with ready values, without the null check of get().
   */
  public static ADInfoPresenter proxyProvideADAccountInfoPresenter(
      ADInfoFragment.ADAccountInfoFragmentModule instance,
      AnalyticsModel analyticsModel,
      ADInfoModel adInfoModel,
      DatabaseModel databaseModel,
      MykiPresenter mykiPresenter,
      PreferenceModel preferenceModel) {
    // The values go to the module as given, so a null here is not caught.
    return instance.provideADAccountInfoPresenter(analyticsModel, adInfoModel, databaseModel, mykiPresenter, preferenceModel);
  }
}
