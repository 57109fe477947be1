/*
 * Dagger factory for the ID card settings presenter. It fetches each of the six dependencies from
 * its provider and passes them to the fragment module's provide method. create builds the factory
 * from the module and providers. get repeats the whole lookup and build on every call and rejects
 * a null result. proxyProvideIdCardSettingsPresenter calls the same module method with ready
 * instances and skips that check. The factory adds no logic beyond argument passing and the null
 * check.
 */
package co.valrifen.android.main.user_items.idcards.detail.settings;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a new presenter, with a new model from the model provider, on each get(); nothing is
 * cached.
 */
public final class IdCardSettingsFragment_IdCardSettingsFragmentModule_ProvideIdCardSettingsPresenterFactory implements Factory<IdCardSettingsPresenter> {
  /**
   * The module instance whose provideIdCardSettingsPresenter does the actual building.
   */
  private final IdCardSettingsFragment.IdCardSettingsFragmentModule module;

  /**
   * Providers are stored rather than their values, so each get reads them again; whether that
   * yields shared or new objects depends on each provider.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<IdCardSettingsModel> idCardSettingsModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  public IdCardSettingsFragment_IdCardSettingsFragmentModule_ProvideIdCardSettingsPresenterFactory(
      IdCardSettingsFragment.IdCardSettingsFragmentModule module,
      Provider<EventBus> eventBusProvider,
      Provider<IdCardSettingsModel> idCardSettingsModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.idCardSettingsModelProvider = idCardSettingsModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
  }

  @Override
  public IdCardSettingsPresenter get() {
    // Dependencies are fetched in parameter order. checkNotNull throws a NullPointerException with
    // this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideIdCardSettingsPresenter(eventBusProvider.get(), idCardSettingsModelProvider.get(), asyncJobsObserverProvider.get(), analyticsModelProvider.get(), preferenceModelProvider.get(), mykiPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; callers get the factory typed as the Factory interface.
   */
  public static Factory<IdCardSettingsPresenter> create(
      IdCardSettingsFragment.IdCardSettingsFragmentModule module,
      Provider<EventBus> eventBusProvider,
      Provider<IdCardSettingsModel> idCardSettingsModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    return new IdCardSettingsFragment_IdCardSettingsFragmentModule_ProvideIdCardSettingsPresenterFactory(
        module, eventBusProvider, idCardSettingsModelProvider, asyncJobsObserverProvider, analyticsModelProvider, preferenceModelProvider, mykiPresenterProvider);
  }

  /**
   * Unlike get, no null check is applied, so a null from the module is returned as is.
   */
  public static IdCardSettingsPresenter proxyProvideIdCardSettingsPresenter(
      IdCardSettingsFragment.IdCardSettingsFragmentModule instance,
      EventBus eventBus,
      IdCardSettingsModel idCardSettingsModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      PreferenceModel preferenceModel,
      MykiPresenter mykiPresenter) {
    return instance.provideIdCardSettingsPresenter(eventBus, idCardSettingsModel, asyncJobsObserver, analyticsModel, preferenceModel, mykiPresenter);
  }
}
