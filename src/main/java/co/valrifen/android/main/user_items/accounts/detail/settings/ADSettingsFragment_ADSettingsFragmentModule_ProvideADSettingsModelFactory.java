/*
 * Gives Dagger an ADSettingsModel on demand. The constructor stores the module and one provider
 * per dependency. Each get() pulls a value from every provider and passes them to
 * ADSettingsFragmentModule.provideADSettingsModel. create is a static entry point that builds the
 * same factory, and proxyProvideADSettingsModel calls the module method directly with values
 * already in hand.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings;

import co.valrifen.android.base.database.RealmConfigurationFactory;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.main.user_items.accounts.detail.settings.ADSettingsFragment.ADSettingsFragmentModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

public final class ADSettingsFragment_ADSettingsFragmentModule_ProvideADSettingsModelFactory
    implements Factory<ADSettingsModel> {
  private final ADSettingsFragmentModule module;

  private final Provider<Socket> socketProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<Realm> realmUiProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<RealmConfigurationFactory> realmConfigurationFactoryProvider;

  public ADSettingsFragment_ADSettingsFragmentModule_ProvideADSettingsModelFactory(
      ADSettingsFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Realm> realmUiProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<RealmConfigurationFactory> realmConfigurationFactoryProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.realmUiProvider = realmUiProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.realmConfigurationFactoryProvider = realmConfigurationFactoryProvider;
  }

  @Override
  public ADSettingsModel get() {
    // Providers are read in parameter order on every call, so nothing is cached here. A null
    // return from the module throws NullPointerException with the given message, because the
    // provides method is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideADSettingsModel(
            socketProvider.get(),
            realmConfigurationProvider.get(),
            realmUiProvider.get(),
            databaseModelProvider.get(),
            realmConfigurationFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ADSettingsModel> create(
      ADSettingsFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Realm> realmUiProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<RealmConfigurationFactory> realmConfigurationFactoryProvider) {
    // Only stores the arguments; no provider is read until get() is called.
    return new ADSettingsFragment_ADSettingsFragmentModule_ProvideADSettingsModelFactory(
        module,
        socketProvider,
        realmConfigurationProvider,
        realmUiProvider,
        databaseModelProvider,
        realmConfigurationFactoryProvider);
  }

  /** Proxies {@link ADSettingsFragmentModule#provideADSettingsModel(Socket, RealmConfiguration, Realm, DatabaseModel, RealmConfigurationFactory)}. */
  public static ADSettingsModel proxyProvideADSettingsModel(
      ADSettingsFragmentModule instance,
      Socket socket,
      RealmConfiguration realmConfig,
      Realm realmUi,
      DatabaseModel databaseModel,
      RealmConfigurationFactory realmConfigurationFactory) {
    // Calls the module with the given values, without reading providers and without the null check
    // that get() applies.
    return instance.provideADSettingsModel(
        socket, realmConfig, realmUi, databaseModel, realmConfigurationFactory);
  }
}
