/*
 * Supplies UserDevicesPresenter instances by calling the fragment module's
 * provideUserDevicesPresenter. Its inputs are a UserDevicesModel, the preference model, an
 * AsyncJobsObserver, the analytics model and the EventBus. get fetches all five from their
 * providers at call time, so the presenter receives whatever model that provider yields at that
 * moment. A null presenter is rejected. The presenter's constructor takes a PresenterConfiguration
 * first, which is not among these providers, so the module method has to obtain it itself.
 */
package co.valrifen.android.main.devices.userdevices;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UserDevicesFragment_UserDevicesFragmentModule_ProvideUserDevicesPresenterFactory implements Factory<UserDevicesPresenter> {
  private final UserDevicesFragment.UserDevicesFragmentModule module;

  /**
   * Called on every get, so the presenter's model is obtained at the same moment as the presenter,
   * not when this factory is built.
   */
  private final Provider<UserDevicesModel> userDevicesModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<EventBus> eventBusProvider;

  public UserDevicesFragment_UserDevicesFragmentModule_ProvideUserDevicesPresenterFactory(
      UserDevicesFragment.UserDevicesFragmentModule module,
      Provider<UserDevicesModel> userDevicesModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.userDevicesModelProvider = userDevicesModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public UserDevicesPresenter get() {  
    // Every call builds through the module again. A null result throws a NullPointerException
    // carrying the message below.
    return Preconditions.checkNotNull(
        module.provideUserDevicesPresenter(userDevicesModelProvider.get(), preferenceModelProvider.get(), asyncJobsObserverProvider.get(), analyticsModelProvider.get(), eventBusProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserDevicesPresenter> create(
      UserDevicesFragment.UserDevicesFragmentModule module,
      Provider<UserDevicesModel> userDevicesModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<EventBus> eventBusProvider) {  
    // Plain static wrapper around the constructor with the same argument order.
    return new UserDevicesFragment_UserDevicesFragmentModule_ProvideUserDevicesPresenterFactory(module, userDevicesModelProvider, preferenceModelProvider, asyncJobsObserverProvider, analyticsModelProvider, eventBusProvider);
  }

  /** Proxies {@link UserDevicesFragment.UserDevicesFragmentModule#provideUserDevicesPresenter(UserDevicesModel, PreferenceModel, AsyncJobsObserver, AnalyticsModel, EventBus)}. */
  public static UserDevicesPresenter proxyProvideUserDevicesPresenter(
      UserDevicesFragment.UserDevicesFragmentModule instance,
      UserDevicesModel userDevicesModel,
      PreferenceModel preferenceModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      EventBus eventBus) {
    // Direct module call for callers that already hold the five values. It has neither provider
    // lookups nor the null check that get applies.
    return instance.provideUserDevicesPresenter(userDevicesModel, preferenceModel, asyncJobsObserver, analyticsModel, eventBus);
  }
}
