/*
 * Builds a ChangeNumberPresenter for injection by passing the module six dependencies: the
 * change-number model, preferences, the EventBus, the async-jobs observer and the two analytics
 * models. The providers are held from construction, and each get() pulls a new value from every
 * one of them before calling provideChangeNumberPresenter. Whether the presenter's inputs are
 * shared therefore depends on how those providers are scoped. create() and the constructor take
 * the same arguments, and proxyProvideChangeNumberPresenter is the path for callers that already
 * hold the values.
 */
package co.valrifen.android.main.profile.change_number;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.SocialAnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("all") public final class ChangeNumberFragment_ChangeNumberFragmentModule_ProvideChangeNumberPresenterFactory implements Factory<ChangeNumberPresenter> {
  private final ChangeNumberFragment.ChangeNumberFragmentModule module;

  private final Provider<ChangeNumberModel> changeNumberModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<SocialAnalyticsModel> socialAnalyticsModelProvider;

  public ChangeNumberFragment_ChangeNumberFragmentModule_ProvideChangeNumberPresenterFactory(
      ChangeNumberFragment.ChangeNumberFragmentModule module,
      Provider<ChangeNumberModel> changeNumberModelProvider,
      Provider<PreferenceModel> preferenceModelProvider, Provider<EventBus> eventBusProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<SocialAnalyticsModel> socialAnalyticsModelProvider) {
    this.module = module;
    this.changeNumberModelProvider = changeNumberModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.socialAnalyticsModelProvider = socialAnalyticsModelProvider;
  }

  @Override
  public ChangeNumberPresenter get() {
    // The six providers are read left to right, in the order of the module method's parameters. A
    // null result from the module raises a NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideChangeNumberPresenter(changeNumberModelProvider.get(), preferenceModelProvider.get(), eventBusProvider.get(), asyncJobsObserverProvider.get(), analyticsModelProvider.get(), socialAnalyticsModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, returned as the Factory interface so callers only see
   * get().
   */
  public static Factory<ChangeNumberPresenter> create(
      ChangeNumberFragment.ChangeNumberFragmentModule module,
      Provider<ChangeNumberModel> changeNumberModelProvider,
      Provider<PreferenceModel> preferenceModelProvider, Provider<EventBus> eventBusProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<SocialAnalyticsModel> socialAnalyticsModelProvider) {
    return new ChangeNumberFragment_ChangeNumberFragmentModule_ProvideChangeNumberPresenterFactory(
        module, changeNumberModelProvider, preferenceModelProvider, eventBusProvider, asyncJobsObserverProvider, analyticsModelProvider, socialAnalyticsModelProvider);
  }

  /**
   * The model arrives typed as Object and is cast back before the call, so anything other than a
   * ChangeNumberModel fails here with ClassCastException. No null check is applied to the result.
   */
  public static ChangeNumberPresenter proxyProvideChangeNumberPresenter(
      ChangeNumberFragment.ChangeNumberFragmentModule instance,
      Object changeNumberModel, PreferenceModel preferenceModel, EventBus eventBus,
      AsyncJobsObserver asyncJobsObserver, AnalyticsModel analyticsModel,
      SocialAnalyticsModel socialAnalyticsModel) {
    return instance.provideChangeNumberPresenter((ChangeNumberModel) changeNumberModel, preferenceModel, eventBus, asyncJobsObserver, analyticsModel, socialAnalyticsModel);
  }
}
