/*
 * Builds a TwofaSettingsPresenter through the fragment's module. The factory holds the module and
 * five providers. On each get(), it fetches an event bus, a settings model, an async jobs
 * observer, an analytics model and a preference model in that order. It passes them to
 * provideTwofaSettingsPresenter and throws if the result is null. The static proxy runs the same
 * module method with given arguments and does no check.
 */
package co.valrifen.android.main.user_items.twofa.detail.settings;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory for TwofaSettingsPresenter.
 */
public final class TwofaSettingsFragment_TwofaSettingsFragmentModule_ProvideTwofaSettingsPresenterFactory implements Factory<TwofaSettingsPresenter> {
  /**
   * The module whose provide method builds the presenter; the same instance is used on every
   * get().
   */
  private final TwofaSettingsFragment.TwofaSettingsFragmentModule module;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Source of the TwofaSettingsModel the presenter works with. Each get() asks it again, so a
   * provider that builds a new model each time gives each presenter its own model.
   */
  private final Provider<TwofaSettingsModel> twofaSettingsModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public TwofaSettingsFragment_TwofaSettingsFragmentModule_ProvideTwofaSettingsPresenterFactory(
      TwofaSettingsFragment.TwofaSettingsFragmentModule module,
      Provider<EventBus> eventBusProvider,
      Provider<TwofaSettingsModel> twofaSettingsModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.twofaSettingsModelProvider = twofaSettingsModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  /**
   * Providers are asked in argument order. If one throws, the providers after it are never asked
   * and no presenter is built.
   */
  @Override
  public TwofaSettingsPresenter get() {
    // A null from the module becomes a NullPointerException carrying the message below instead of
    // a null presenter.
    return Preconditions.checkNotNull(
        module.provideTwofaSettingsPresenter(eventBusProvider.get(), twofaSettingsModelProvider.get(), asyncJobsObserverProvider.get(), analyticsModelProvider.get(), preferenceModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static way to build the factory, typed as Factory so callers only see get().
   */
  public static Factory<TwofaSettingsPresenter> create(
      TwofaSettingsFragment.TwofaSettingsFragmentModule module,
      Provider<EventBus> eventBusProvider,
      Provider<TwofaSettingsModel> twofaSettingsModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new TwofaSettingsFragment_TwofaSettingsFragmentModule_ProvideTwofaSettingsPresenterFactory(module, eventBusProvider, twofaSettingsModelProvider, asyncJobsObserverProvider, analyticsModelProvider, preferenceModelProvider);
  }

  /** Proxies {@link TwofaSettingsFragment.TwofaSettingsFragmentModule#provideTwofaSettingsPresenter}, without the null check of get(). */
  public static TwofaSettingsPresenter proxyProvideTwofaSettingsPresenter(
      TwofaSettingsFragment.TwofaSettingsFragmentModule instance,
      EventBus eventBus,
      TwofaSettingsModel twofaSettingsModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      PreferenceModel preferenceModel) {
    return instance.provideTwofaSettingsPresenter(eventBus, twofaSettingsModel, asyncJobsObserver, analyticsModel, preferenceModel);
  }
}
