/*
 * Builds VerifyPresenter instances through the module's provider method, pulling each dependency
 * from its provider and passing them in the method's parameter order. get() rejects a null result,
 * while the static proxy method calls the module directly without that check.
 */
package co.valrifen.android.signup.verify;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.SocialAnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory for VerifyFragment.VerifyFragmentModule#provideVerifyPresenter;
 * every get() builds a new instance.
 */
public final class VerifyFragment_VerifyFragmentModule_ProvideVerifyPresenterFactory
    implements Factory<VerifyPresenter> {
  /**
   * The module whose provideVerifyPresenter method does the actual construction.
   */
  private final VerifyFragment.VerifyFragmentModule module;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<SocialAnalyticsModel> socialAnalyticsModelProvider;

  /**
   * Only stores the module and providers; no dependency is fetched until get().
   */
  public VerifyFragment_VerifyFragmentModule_ProvideVerifyPresenterFactory(
      VerifyFragment.VerifyFragmentModule module,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<SocialAnalyticsModel> socialAnalyticsModelProvider) {
    this.module = module;
    this.analyticsModelProvider = analyticsModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.socialAnalyticsModelProvider = socialAnalyticsModelProvider;
  }

  @Override
  public VerifyPresenter get() {
    // Each get() fetches fresh values from the five providers and calls the module, so nothing is
    // cached between calls; a null from the module throws NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideVerifyPresenter(
            analyticsModelProvider.get(),
            eventBusProvider.get(),
            preferenceModelProvider.get(),
            asyncJobsObserverProvider.get(),
            socialAnalyticsModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<VerifyPresenter> create(
      VerifyFragment.VerifyFragmentModule module,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<SocialAnalyticsModel> socialAnalyticsModelProvider) {
    return new VerifyFragment_VerifyFragmentModule_ProvideVerifyPresenterFactory(
        module,
        analyticsModelProvider,
        eventBusProvider,
        preferenceModelProvider,
        asyncJobsObserverProvider,
        socialAnalyticsModelProvider);
  }

  /** Proxies {@link VerifyFragment.VerifyFragmentModule#provideVerifyPresenter}. */
  public static VerifyPresenter proxyProvideVerifyPresenter(
      VerifyFragment.VerifyFragmentModule instance,
      AnalyticsModel analyticsModel,
      EventBus eventBus,
      PreferenceModel preferenceModel,
      AsyncJobsObserver asyncJobsObserver,
      SocialAnalyticsModel socialAnalyticsModel) {
    // Same call as get(), but with the values passed in and no null check on the result.
    return instance.provideVerifyPresenter(
        analyticsModel,
        eventBus,
        preferenceModel,
        asyncJobsObserver,
        socialAnalyticsModel);
  }
}

