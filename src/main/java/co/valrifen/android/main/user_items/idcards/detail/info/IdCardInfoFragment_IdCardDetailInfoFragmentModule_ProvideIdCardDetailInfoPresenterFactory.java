/*
 * Turns the module's presenter method into a Provider. Each get asks all five providers for a
 * value, in the order of the module method's parameters, and hands them to the module; a null
 * result fails the check with an exception. The model provider is asked on every get, so the
 * presenter is built around whatever model that provider yields then. create is a static
 * constructor, and the proxy method calls the module directly with values already in hand, without
 * provider lookups or the null check.
 */
package co.valrifen.android.main.user_items.idcards.detail.info;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds an IdCardInfoPresenter on each get(); nothing is cached.
 */
public final class IdCardInfoFragment_IdCardDetailInfoFragmentModule_ProvideIdCardDetailInfoPresenterFactory implements Factory<IdCardInfoPresenter> {
  private final IdCardInfoFragment.IdCardDetailInfoFragmentModule module;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  /**
   * Supplies the model that each new presenter is built around; read once per get.
   */
  private final Provider<IdCardInfoModel> idCardInfoModelProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public IdCardInfoFragment_IdCardDetailInfoFragmentModule_ProvideIdCardDetailInfoPresenterFactory(
      IdCardInfoFragment.IdCardDetailInfoFragmentModule module,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<IdCardInfoModel> idCardInfoModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.module = module;
    this.analyticsModelProvider = analyticsModelProvider;
    this.idCardInfoModelProvider = idCardInfoModelProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  @Override
  public IdCardInfoPresenter get() {
    // Every provider is read exactly once per call, so one get yields one presenter with its own
    // set of dependency values.
    return Preconditions.checkNotNull(
        module.provideIdCardDetailInfoPresenter(analyticsModelProvider.get(), idCardInfoModelProvider.get(), databaseModelProvider.get(), mykiPresenterProvider.get(), preferenceModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IdCardInfoPresenter> create(
      IdCardInfoFragment.IdCardDetailInfoFragmentModule module,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<IdCardInfoModel> idCardInfoModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new IdCardInfoFragment_IdCardDetailInfoFragmentModule_ProvideIdCardDetailInfoPresenterFactory(
        module, analyticsModelProvider, idCardInfoModelProvider, databaseModelProvider, mykiPresenterProvider, preferenceModelProvider);
  }

  public static IdCardInfoPresenter proxyProvideIdCardDetailInfoPresenter(
      IdCardInfoFragment.IdCardDetailInfoFragmentModule instance,
      AnalyticsModel analyticsModel,
      IdCardInfoModel idCardInfoModel,
      DatabaseModel databaseModel,
      MykiPresenter mykiPresenter,
      PreferenceModel preferenceModel) {
    return instance.provideIdCardDetailInfoPresenter(analyticsModel, idCardInfoModel, databaseModel, mykiPresenter, preferenceModel);
  }
}
