/*
 * Produces RecentPresenter instances on demand for RecentFragmentComponent. It stores
 * RecentFragmentModule and one provider for each argument of provideRecentPresenter. Each get()
 * resolves all six providers in parameter order, hands the values to the module and rejects a null
 * result. proxyProvideRecentPresenter calls the module method directly with values the caller
 * already has.
 */
package co.valrifen.android.main.newmain.recent;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RecentFragment_RecentFragmentModule_ProvideRecentPresenterFactory
    implements Factory<RecentPresenter> {
  /**
   * Needed because provideRecentPresenter is an instance method of the module.
   */
  private final RecentFragment.RecentFragmentModule module;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Supplies the RecentModel that becomes provideRecentPresenter's second argument, whatever its
   * field name says.
   */
  private final Provider<RecentModel> userItemsModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  public RecentFragment_RecentFragmentModule_ProvideRecentPresenterFactory(
      RecentFragment.RecentFragmentModule module,
      Provider<EventBus> eventBusProvider,
      Provider<RecentModel> userItemsModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.userItemsModelProvider = userItemsModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
  }

  @Override
  public RecentPresenter get() {
    // Every call resolves the providers again and the module builds a new RecentPresenter with its
    // own PresenterConfiguration. A null result raises NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideRecentPresenter(
            eventBusProvider.get(),
            userItemsModelProvider.get(),
            asyncJobsObserverProvider.get(),
            analyticsModelProvider.get(),
            preferenceModelProvider.get(),
            mykiPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; nothing is resolved until get() runs.
   */
  public static Factory<RecentPresenter> create(
      RecentFragment.RecentFragmentModule module,
      Provider<EventBus> eventBusProvider,
      Provider<RecentModel> userItemsModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    return new RecentFragment_RecentFragmentModule_ProvideRecentPresenterFactory(
        module,
        eventBusProvider,
        userItemsModelProvider,
        asyncJobsObserverProvider,
        analyticsModelProvider,
        preferenceModelProvider,
        mykiPresenterProvider);
  }

  /**
   * Skips the providers and the null check, passing the given values to the module as they are.
   */
  public static RecentPresenter proxyProvideRecentPresenter(RecentFragment.RecentFragmentModule instance,
      EventBus eventBus, RecentModel recentModel, AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel, PreferenceModel preferenceModel, MykiPresenter mykiPresenter) {
    return instance.provideRecentPresenter(eventBus, recentModel, asyncJobsObserver, analyticsModel, preferenceModel, mykiPresenter);
  }
}
