/*
 * Fills a DeviceInfoFragment's injected fields from two Dagger providers. Each injectMembers call
 * takes one value from each provider. It writes the handler through the base fragment's injector,
 * then the presenter through the static setter below.
 */
package co.valrifen.android.main.devices.info;

import android.os.Handler;

import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects DeviceInfoFragment: the base-class handler first, then the presenter, its only own field.
 */
public final class DeviceInfoFragment_MembersInjector implements MembersInjector<DeviceInfoFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<DeviceInfoPresenter> deviceInfoPresenterProvider;

  public DeviceInfoFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<DeviceInfoPresenter> deviceInfoPresenterProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.deviceInfoPresenterProvider = deviceInfoPresenterProvider;
  }

  /**
   * Only wraps the two providers; neither provider is asked for a value until injectMembers runs.
   */
  public static MembersInjector<DeviceInfoFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<DeviceInfoPresenter> deviceInfoPresenterProvider) {
    return new DeviceInfoFragment_MembersInjector(
        mainThreadHandlerProvider,
        deviceInfoPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceInfoFragment instance) {
    // The base fragment's handler is set first, then this class's own fields.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectDeviceInfoPresenter(instance, deviceInfoPresenterProvider.get());
  }

  /**
   * Writes the field directly, so deviceInfoPresenter in DeviceInfoFragment must stay visible
   * within this package.
   */
  public static void injectDeviceInfoPresenter(DeviceInfoFragment instance, DeviceInfoPresenter deviceInfoPresenter) {
    instance.deviceInfoPresenter = deviceInfoPresenter;
  }
}
