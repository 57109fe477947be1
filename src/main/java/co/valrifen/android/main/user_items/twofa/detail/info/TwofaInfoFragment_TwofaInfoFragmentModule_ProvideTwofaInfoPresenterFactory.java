/*
 * Builds a TwofaInfoPresenter for Dagger by passing six dependencies to the fragment module's
 * provideTwofaInfoPresenter. The providers are stored at construction and asked for their values
 * only when get runs. Each get therefore draws values from them again and calls the module method
 * again. create only wraps the constructor.
 */
package co.valrifen.android.main.user_items.twofa.detail.info;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory for TwofaInfoPresenter.
 */
public final class TwofaInfoFragment_TwofaInfoFragmentModule_ProvideTwofaInfoPresenterFactory implements Factory<TwofaInfoPresenter> {
  /**
   * The module instance whose provide method does the actual building.
   */
  private final TwofaInfoFragment.TwofaInfoFragmentModule module;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<TwofaInfoModel> twofaInfoModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public TwofaInfoFragment_TwofaInfoFragmentModule_ProvideTwofaInfoPresenterFactory(
      TwofaInfoFragment.TwofaInfoFragmentModule module,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<TwofaInfoModel> twofaInfoModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.module = module;
    this.analyticsModelProvider = analyticsModelProvider;
    this.twofaInfoModelProvider = twofaInfoModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  /**
   * Whether repeated calls return the same presenter depends on the module method, not on this
   * factory.
   */
  @Override
  public TwofaInfoPresenter get() {
    // Dependencies are fetched in the module method's parameter order. A null result throws
    // NullPointerException with this message, since the provide method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideTwofaInfoPresenter(analyticsModelProvider.get(), twofaInfoModelProvider.get(), eventBusProvider.get(), databaseModelProvider.get(), mykiPresenterProvider.get(), preferenceModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TwofaInfoPresenter> create(
      TwofaInfoFragment.TwofaInfoFragmentModule module,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<TwofaInfoModel> twofaInfoModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new TwofaInfoFragment_TwofaInfoFragmentModule_ProvideTwofaInfoPresenterFactory(module, analyticsModelProvider, twofaInfoModelProvider, eventBusProvider, databaseModelProvider, mykiPresenterProvider, preferenceModelProvider);
  }

  /** Proxies {@link TwofaInfoFragment.TwofaInfoFragmentModule#provideTwofaInfoPresenter}, without the null check of get(). */
  public static TwofaInfoPresenter proxyProvideTwofaInfoPresenter(
      TwofaInfoFragment.TwofaInfoFragmentModule instance,
      AnalyticsModel analyticsModel,
      TwofaInfoModel twofaInfoModel,
      EventBus eventBus,
      DatabaseModel databaseModel,
      MykiPresenter mykiPresenter,
      PreferenceModel preferenceModel) {
    return instance.provideTwofaInfoPresenter(analyticsModel, twofaInfoModel, eventBus, databaseModel, mykiPresenter, preferenceModel);
  }
}
