/*
 * Supplies DeviceInfoModel instances by resolving a socket, a Realm, a Realm configuration and an
 * event bus from their providers and passing them to the module's provideDeviceInfoModel. The
 * module and the four providers are fixed when the factory is built, and each get() resolves all
 * four again. A null result is rejected with an exception rather than returned. create() builds
 * the factory, and proxyProvideDeviceInfoModel calls the module directly with values the caller
 * already holds.
 */
package co.valrifen.android.main.devices.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory that builds a new DeviceInfoModel through the device info module on every get().
 */
public final class DeviceInfoFragment_DeviceInfoFragmentModule_ProvideDeviceInfoModelFactory implements Factory<DeviceInfoModel> {
  /**
   * The module whose provideDeviceInfoModel performs the construction.
   */
  private final DeviceInfoFragment.DeviceInfoFragmentModule module;

  private final Provider<Socket> socketProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<EventBus> eventBusProvider;

  public DeviceInfoFragment_DeviceInfoFragmentModule_ProvideDeviceInfoModelFactory(
      DeviceInfoFragment.DeviceInfoFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<Realm> realmProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.realmProvider = realmProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public DeviceInfoModel get() {
    // Providers are resolved in the order of provideDeviceInfoModel's parameters; a null return
    // makes checkNotNull throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideDeviceInfoModel(
            socketProvider.get(),
            realmProvider.get(),
            realmConfigurationProvider.get(),
            eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments, so no provider is touched until get() runs.
   */
  public static Factory<DeviceInfoModel> create(
      DeviceInfoFragment.DeviceInfoFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<Realm> realmProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<EventBus> eventBusProvider) {
    return new DeviceInfoFragment_DeviceInfoFragmentModule_ProvideDeviceInfoModelFactory(
        module,
        socketProvider,
        realmProvider,
        realmConfigurationProvider,
        eventBusProvider);
  }

  /** Proxies {@link DeviceInfoFragment.DeviceInfoFragmentModule#provideDeviceInfoModel}. */
  public static DeviceInfoModel proxyProvideDeviceInfoModel(
      DeviceInfoFragment.DeviceInfoFragmentModule instance,
      Socket socket,
      Realm realm,
      RealmConfiguration realmConfiguration,
      EventBus eventBus) {
    // Skips the providers and the null check, so a null from the module passes straight back to
    // the caller.
    return instance.provideDeviceInfoModel(socket, realm, realmConfiguration, eventBus);
  }
}
