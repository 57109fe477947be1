/*
 * Dagger factory that builds a DevicesPresenter by taking one value from each of five providers
 * and passing them to DevicesFragmentModule.provideDevicesPresenter. The module and providers are
 * fixed at construction, and every get() asks each provider again and calls the module method
 * again. Whether callers share one presenter or get a new one therefore depends on the module and
 * the providers, not on this class.
 */
package co.valrifen.android.main.devices;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no state besides its constructor arguments, so one instance can serve any number of get()
 * calls.
 */
public final class DevicesFragment_DevicesFragmentModule_ProvideDevicesPresenterFactory
    implements Factory<DevicesPresenter> {
  /**
   * Module whose provideDevicesPresenter method decides how the presenter is actually built.
   */
  private final DevicesFragment.DevicesFragmentModule module;

  private final Provider<DevicesModel> devicesModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<EventBus> eventBusProvider;

  public DevicesFragment_DevicesFragmentModule_ProvideDevicesPresenterFactory(
      DevicesFragment.DevicesFragmentModule module,
      Provider<DevicesModel> devicesModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.devicesModelProvider = devicesModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * The providers are called in the module method's parameter order: devices model, preferences,
   * async job observer, analytics, then event bus.
   */
  @Override
  public DevicesPresenter get() {
    // checkNotNull throws a NullPointerException with the message below if the module returns
    // null, so callers never receive a null presenter.
    return Preconditions.checkNotNull(
        module.provideDevicesPresenter(
            devicesModelProvider.get(),
            preferenceModelProvider.get(),
            asyncJobsObserverProvider.get(),
            analyticsModelProvider.get(),
            eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the module and the five providers in a new factory without
   * calling any of them.
   */
  public static Factory<DevicesPresenter> create(
      DevicesFragment.DevicesFragmentModule module,
      Provider<DevicesModel> devicesModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<EventBus> eventBusProvider) {
    return new DevicesFragment_DevicesFragmentModule_ProvideDevicesPresenterFactory(
        module,
        devicesModelProvider,
        preferenceModelProvider,
        asyncJobsObserverProvider,
        analyticsModelProvider,
        eventBusProvider);
  }

  /** Proxies {@link DevicesFragment.DevicesFragmentModule#provideDevicesPresenter(DevicesModel, PreferenceModel, AsyncJobsObserver, AnalyticsModel, EventBus)}. */
  public static DevicesPresenter proxyProvideDevicesPresenter(
      DevicesFragment.DevicesFragmentModule instance,
      DevicesModel devicesModel,
      PreferenceModel preferenceModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      EventBus eventBus) {
    // Calls the module method directly with values already in hand, skipping both the providers
    // and the null check done in get().
    return instance.provideDevicesPresenter(
        devicesModel, preferenceModel, asyncJobsObserver, analyticsModel, eventBus);
  }
}
