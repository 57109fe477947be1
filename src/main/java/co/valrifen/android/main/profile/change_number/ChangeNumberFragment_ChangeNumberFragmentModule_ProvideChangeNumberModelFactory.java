/*
 * Supplies ChangeNumberModel instances for injection by calling the fragment module's
 * provideChangeNumberModel with a Socket and a RealmConfiguration taken from their providers. Each
 * get() call asks both providers again and calls the module again, because the factory keeps no
 * instance of its own.
 */
package co.valrifen.android.main.profile.change_number;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

@SuppressWarnings("all") public final class ChangeNumberFragment_ChangeNumberFragmentModule_ProvideChangeNumberModelFactory implements Factory<ChangeNumberModel> {
  private final ChangeNumberFragment.ChangeNumberFragmentModule module;

  private final Provider<Socket> socketProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public ChangeNumberFragment_ChangeNumberFragmentModule_ProvideChangeNumberModelFactory(
      ChangeNumberFragment.ChangeNumberFragmentModule module, Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  @Override
  public ChangeNumberModel get() {
    // The providers are read in parameter order, socket first. A null from the module becomes a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideChangeNumberModel(socketProvider.get(), realmConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangeNumberModel> create(
      ChangeNumberFragment.ChangeNumberFragmentModule module, Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    return new ChangeNumberFragment_ChangeNumberFragmentModule_ProvideChangeNumberModelFactory(module, socketProvider, realmConfigurationProvider);
  }

  /**
   * Calls the module directly with values the caller already holds, without the null check that
   * get() applies.
   */
  public static ChangeNumberModel proxyProvideChangeNumberModel(
      ChangeNumberFragment.ChangeNumberFragmentModule instance, Socket socket,
      RealmConfiguration realmConfiguration) {
    return instance.provideChangeNumberModel(socket, realmConfiguration);
  }
}
