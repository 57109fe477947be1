/*
 * Supplies DevicesModel instances by taking a socket, a UI Realm and a Realm configuration from
 * their providers and handing them to the devices module's provideDevicesModel. The module and the
 * three providers are fixed when the factory is built, and get() resolves all three providers
 * again on each call. A null result is rejected rather than returned. create() is the static way
 * to build the factory, and proxyProvideDevicesModel calls the module directly with values the
 * caller already holds.
 */
package co.valrifen.android.main.devices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new DevicesModel through the devices module on every get().
 */
public final class DevicesFragment_DevicesFragmentModule_ProvideDevicesModelFactory implements Factory<DevicesModel> {
  /**
   * The module whose provideDevicesModel does the real construction; this class only gathers the
   * arguments for it.
   */
  private final DevicesFragment.DevicesFragmentModule module;

  private final Provider<Socket> socketProvider;

  private final Provider<Realm> realmUiProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public DevicesFragment_DevicesFragmentModule_ProvideDevicesModelFactory(
      DevicesFragment.DevicesFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<Realm> realmUiProvider,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.realmUiProvider = realmUiProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  @Override
  public DevicesModel get() {
    // Providers are resolved in the order of the module method's parameters (socket, UI Realm,
    // configuration); if the module returns null, checkNotNull throws a NullPointerException
    // carrying this message instead of passing null on to the injection site.
    return Preconditions.checkNotNull(
        module.provideDevicesModel(
            socketProvider.get(),
            realmUiProvider.get(),
            realmConfigurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments, so no provider is touched until get() runs.
   */
  public static Factory<DevicesModel> create(
      DevicesFragment.DevicesFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<Realm> realmUiProvider,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    return new DevicesFragment_DevicesFragmentModule_ProvideDevicesModelFactory(
        module,
        socketProvider,
        realmUiProvider,
        realmConfigurationProvider);
  }

  /** Proxies {@link DevicesFragment.DevicesFragmentModule#provideDevicesModel}. */
  public static DevicesModel proxyProvideDevicesModel(
      DevicesFragment.DevicesFragmentModule instance,
      Socket socket,
      Realm realmUi,
      RealmConfiguration realmConfiguration) {
    // Skips both the providers and the null check, so whatever the module returns, null included,
    // reaches the caller unchanged.
    return instance.provideDevicesModel(socket, realmUi, realmConfiguration);
  }
}
