package co.valrifen.android.main.profile.restore;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory that builds a new RestorePresenter through the restore module on every get().
 */
public final class RestoreFragment_RestoreFragmentModule_ProvideRestorePresenterFactory implements Factory<RestorePresenter> {
  private final RestoreFragment.RestoreFragmentModule module;

  private final Provider<RestoreModel> restoreModelProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  public RestoreFragment_RestoreFragmentModule_ProvideRestorePresenterFactory(
      RestoreFragment.RestoreFragmentModule module,
      Provider<RestoreModel> restoreModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    this.module = module;
    this.restoreModelProvider = restoreModelProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
  }

  @Override
  public RestorePresenter get() {
    return Preconditions.checkNotNull(
        module.provideRestorePresenter(
            restoreModelProvider.get(),
            databaseModelProvider.get(),
            preferenceModelProvider.get(),
            eventBusProvider.get(),
            asyncJobsObserverProvider.get(),
            analyticsModelProvider.get(),
            mykiPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestorePresenter> create(
      RestoreFragment.RestoreFragmentModule module,
      Provider<RestoreModel> restoreModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    return new RestoreFragment_RestoreFragmentModule_ProvideRestorePresenterFactory(
        module,
        restoreModelProvider,
        databaseModelProvider,
        preferenceModelProvider,
        eventBusProvider,
        asyncJobsObserverProvider,
        analyticsModelProvider,
        mykiPresenterProvider);
  }

  /** Proxies {@link RestoreFragment.RestoreFragmentModule#provideRestorePresenter}. */
  public static RestorePresenter proxyProvideRestorePresenter(
      RestoreFragment.RestoreFragmentModule instance,
      RestoreModel restoreModel,
      DatabaseModel databaseModel,
      PreferenceModel preferenceModel,
      EventBus eventBus,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      MykiPresenter mykiPresenter) {
    return instance.provideRestorePresenter(restoreModel, databaseModel, preferenceModel, eventBus, asyncJobsObserver, analyticsModel, mykiPresenter);
  }
}
