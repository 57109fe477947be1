/*
 * Supplies DeviceInfoPresenter instances by resolving an analytics model, a device info model, an
 * event bus and an async job observer from their providers and passing them to the module's
 * provideDeviceInfoPresenter. The device info model arrives through its own provider, so the
 * presenter receives whatever that provider yields on each call. The module and the providers are
 * fixed when the factory is built, and a null result is rejected rather than returned. create()
 * builds the factory, and proxyProvideDeviceInfoPresenter calls the module directly, skipping the
 * providers.
 */
package co.valrifen.android.main.devices.info;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory that builds a new DeviceInfoPresenter through the device info module on every get().
 */
public final class DeviceInfoFragment_DeviceInfoFragmentModule_ProvideDeviceInfoPresenterFactory implements Factory<DeviceInfoPresenter> {
  /**
   * The module whose provideDeviceInfoPresenter builds the presenter.
   */
  private final DeviceInfoFragment.DeviceInfoFragmentModule module;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  /**
   * Resolved again on every get(), not held as a single model instance.
   */
  private final Provider<DeviceInfoModel> deviceInfoModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  public DeviceInfoFragment_DeviceInfoFragmentModule_ProvideDeviceInfoPresenterFactory(
      DeviceInfoFragment.DeviceInfoFragmentModule module,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<DeviceInfoModel> deviceInfoModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider) {
    this.module = module;
    this.analyticsModelProvider = analyticsModelProvider;
    this.deviceInfoModelProvider = deviceInfoModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
  }

  @Override
  public DeviceInfoPresenter get() {
    // The four providers are resolved in the parameter order of provideDeviceInfoPresenter; if the
    // module returns null, checkNotNull throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideDeviceInfoPresenter(
            analyticsModelProvider.get(),
            deviceInfoModelProvider.get(),
            eventBusProvider.get(),
            asyncJobsObserverProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the factory typed as Factory<DeviceInfoPresenter>; it stores its arguments and
   * resolves nothing.
   */
  public static Factory<DeviceInfoPresenter> create(
      DeviceInfoFragment.DeviceInfoFragmentModule module,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<DeviceInfoModel> deviceInfoModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider) {
    return new DeviceInfoFragment_DeviceInfoFragmentModule_ProvideDeviceInfoPresenterFactory(
        module,
        analyticsModelProvider,
        deviceInfoModelProvider,
        eventBusProvider,
        asyncJobsObserverProvider);
  }

  /** Proxies {@link DeviceInfoFragment.DeviceInfoFragmentModule#provideDeviceInfoPresenter}. */
  public static DeviceInfoPresenter proxyProvideDeviceInfoPresenter(
      DeviceInfoFragment.DeviceInfoFragmentModule instance,
      AnalyticsModel analyticsModel,
      DeviceInfoModel deviceInfoModel,
      EventBus eventBus,
      AsyncJobsObserver asyncJobsObserver) {
    // Skips the providers and the null check, so whatever the module returns, null included,
    // reaches the caller.
    return instance.provideDeviceInfoPresenter(analyticsModel, deviceInfoModel, eventBus, asyncJobsObserver);
  }
}
