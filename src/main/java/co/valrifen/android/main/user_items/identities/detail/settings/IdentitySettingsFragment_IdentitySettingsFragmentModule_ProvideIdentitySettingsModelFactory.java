/*
 * Dagger factory that yields an IdentitySettingsModel by calling the module's
 * provideIdentitySettingsModel with values taken from four providers. Each get() reads every
 * provider again and calls the module again, so every request yields what the module builds at
 * that moment, with no caching. A null result is rejected. create() wraps the module and
 * providers, and the static proxy calls the module with values supplied directly, skipping the
 * providers.
 */
package co.valrifen.android.main.user_items.identities.detail.settings;

import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.main.user_items.identities.detail.settings.IdentitySettingsFragment.IdentitySettingsFragmentModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

public final class IdentitySettingsFragment_IdentitySettingsFragmentModule_ProvideIdentitySettingsModelFactory
    implements Factory<IdentitySettingsModel> {
  private final IdentitySettingsFragmentModule module;

  private final Provider<Socket> socketProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  /**
   * The Realm provider is kept under the name realmUiProvider, but it fills the module's plain
   * realm parameter.
   */
  private final Provider<Realm> realmUiProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  public IdentitySettingsFragment_IdentitySettingsFragmentModule_ProvideIdentitySettingsModelFactory(
      IdentitySettingsFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Realm> realmUiProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.realmUiProvider = realmUiProvider;
    this.databaseModelProvider = databaseModelProvider;
  }

  @Override
  public IdentitySettingsModel get() {
    // The provider arguments are read in the module parameter order: socket, configuration, Realm,
    // database. If the module returns null, checkNotNull throws with the given message.
    return Preconditions.checkNotNull(
        module.provideIdentitySettingsModel(
            socketProvider.get(),
            realmConfigurationProvider.get(),
            realmUiProvider.get(),
            databaseModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IdentitySettingsModel> create(
      IdentitySettingsFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Realm> realmUiProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    return new IdentitySettingsFragment_IdentitySettingsFragmentModule_ProvideIdentitySettingsModelFactory(
        module, socketProvider, realmConfigurationProvider, realmUiProvider, databaseModelProvider);
  }

  /**
   * Proxies {@link IdentitySettingsFragmentModule#provideIdentitySettingsModel(Socket,
   * RealmConfiguration, Realm, DatabaseModel)}.
   */
  public static IdentitySettingsModel proxyProvideIdentitySettingsModel(
      IdentitySettingsFragmentModule instance,
      Socket socket,
      RealmConfiguration realmConfiguration,
      Realm realm,
      DatabaseModel database) {
    // Calls the module straight away with the arguments given, with no null check on the result.
    return instance.provideIdentitySettingsModel(socket, realmConfiguration, realm, database);
  }
}
