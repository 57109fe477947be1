/*
 * Gives Dagger an ADSettingsPresenter on demand. The module and one provider each for the event
 * bus, model, async jobs observer, analytics model, preference model and MykiPresenter are stored
 * at construction. Each get() reads all six providers in order and passes the values to
 * ADSettingsFragmentModule.provideADSettingsPresenter. create is a static entry point that builds
 * the same factory. proxyProvideADSettingsPresenter calls the module method directly, casting the
 * model argument.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.main.user_items.accounts.detail.settings.ADSettingsFragment.ADSettingsFragmentModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ADSettingsFragment_ADSettingsFragmentModule_ProvideADSettingsPresenterFactory
    implements Factory<ADSettingsPresenter> {
  private final ADSettingsFragmentModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ADSettingsModel> adSettingsModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  public ADSettingsFragment_ADSettingsFragmentModule_ProvideADSettingsPresenterFactory(
      ADSettingsFragmentModule module,
      Provider<EventBus> eventBusProvider,
      Provider<ADSettingsModel> adSettingsModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.adSettingsModelProvider = adSettingsModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
  }

  @Override
  public ADSettingsPresenter get() {
    // Every call reads each provider again, including the model provider, so each presenter gets
    // whatever model that provider yields at that moment. A null presenter throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideADSettingsPresenter(
            eventBusProvider.get(),
            adSettingsModelProvider.get(),
            asyncJobsObserverProvider.get(),
            analyticsModelProvider.get(),
            preferenceModelProvider.get(),
            mykiPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ADSettingsPresenter> create(
      ADSettingsFragmentModule module,
      Provider<EventBus> eventBusProvider,
      Provider<ADSettingsModel> adSettingsModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    // Only stores the arguments; nothing is resolved until get() is called.
    return new ADSettingsFragment_ADSettingsFragmentModule_ProvideADSettingsPresenterFactory(
        module,
        eventBusProvider,
        adSettingsModelProvider,
        asyncJobsObserverProvider,
        analyticsModelProvider,
        preferenceModelProvider,
        mykiPresenterProvider);
  }

  /**
   * Proxies {@link ADSettingsFragmentModule#provideADSettingsPresenter(EventBus, ADSettingsModel,
   * AsyncJobsObserver, AnalyticsModel, PreferenceModel, MykiPresenter)}.
   */
  public static ADSettingsPresenter proxyProvideADSettingsPresenter(
      ADSettingsFragmentModule instance,
      EventBus eventBus,
      Object adSettingsModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      PreferenceModel preferenceModel,
      MykiPresenter mykiPresenter) {
    // The model arrives typed as Object and is cast here, so a value of any other type fails with
    // ClassCastException before the module is called. This path has no null check.
    return instance.provideADSettingsPresenter(
        eventBus,
        (ADSettingsModel) adSettingsModel,
        asyncJobsObserver,
        analyticsModel,
        preferenceModel,
        mykiPresenter);
  }
}
