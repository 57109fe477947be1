/*
 * Supplies ClearOrSignInPresenter instances by taking each of seven dependencies from its Provider
 * and passing them to ClearOrSignInFragmentModule.provideClearOrSignInPresenter. create wraps a
 * module and its providers into a Factory. get resolves the providers in parameter order on every
 * call and rejects a null result. proxyProvideClearOrSignInPresenter calls the module method
 * directly with values that are already resolved.
 */
package co.valrifen.android.main.clear;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ClearOrSignInFragment_ClearOrSignInFragmentModule_ProvideClearOrSignInPresenterFactory
    implements Factory<ClearOrSignInPresenter> {
  /**
   * This module instance does the construction; the providers below are queried only when get
   * runs.
   */
  private final ClearOrSignInFragment.ClearOrSignInFragmentModule module;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<Socket> socketProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<CommSupportModel> commSupportModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  public ClearOrSignInFragment_ClearOrSignInFragmentModule_ProvideClearOrSignInPresenterFactory(
      ClearOrSignInFragment.ClearOrSignInFragmentModule module,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<Socket> socketProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<CommSupportModel> commSupportModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    this.module = module;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.socketProvider = socketProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.commSupportModelProvider = commSupportModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
  }

  @Override
  public ClearOrSignInPresenter get() {
    return Preconditions.checkNotNull(
        module.provideClearOrSignInPresenter(
            asyncJobsObserverProvider.get(),
            socketProvider.get(),
            eventBusProvider.get(),
            preferenceModelProvider.get(),
            databaseModelProvider.get(),
            commSupportModelProvider.get(),
            analyticsModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor: it stores references and resolves no provider.
   */
  public static Factory<ClearOrSignInPresenter> create(
      ClearOrSignInFragment.ClearOrSignInFragmentModule module,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<Socket> socketProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<CommSupportModel> commSupportModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    return new ClearOrSignInFragment_ClearOrSignInFragmentModule_ProvideClearOrSignInPresenterFactory(
        module,
        asyncJobsObserverProvider,
        socketProvider,
        eventBusProvider,
        preferenceModelProvider,
        databaseModelProvider,
        commSupportModelProvider,
        analyticsModelProvider);
  }

  /** Proxies {@link ClearOrSignInFragment.ClearOrSignInFragmentModule#provideClearOrSignInPresenter}. */
  public static ClearOrSignInPresenter proxyProvideClearOrSignInPresenter(
      ClearOrSignInFragment.ClearOrSignInFragmentModule instance,
      AsyncJobsObserver asyncJobsObserver,
      Socket socket,
      EventBus eventBus,
      PreferenceModel preferenceModel,
      DatabaseModel databaseModel,
      CommSupportModel commSupportModel,
      AnalyticsModel analyticsModel) {
    // Unlike get, this applies no null check, so the module's return value passes straight
    // through.
    return instance.provideClearOrSignInPresenter(
        asyncJobsObserver,
        socket,
        eventBus,
        preferenceModel,
        databaseModel,
        commSupportModel,
        analyticsModel);
  }
}
