/*
 * Builds a TwofaSettingsModel through the fragment's module. It holds the module and four
 * providers. On each get(), it fetches a socket, a Realm configuration, a Realm and a database
 * model in that order, passes them to provideTwofaSettingsModel and rejects a null result. The
 * static proxy calls the same module method with arguments the caller supplies.
 */
package co.valrifen.android.main.user_items.twofa.detail.settings;

import co.valrifen.android.base.model.DatabaseModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

/**
 * Dagger factory for TwofaSettingsModel.
 */
public final class TwofaSettingsFragment_TwofaSettingsFragmentModule_ProvideTwofaSettingsModelFactory implements Factory<TwofaSettingsModel> {
  /**
   * The module whose provide method builds the model; it is fixed for this factory's whole life.
   */
  private final TwofaSettingsFragment.TwofaSettingsFragmentModule module;

  private final Provider<Socket> socketProvider;

  /**
   * Configuration the model uses to open its own Realm for each write.
   */
  private final Provider<RealmConfiguration> realmConfigurationProvider;

  /**
   * The Realm the model keeps as its UI-thread instance for the screen's reads.
   */
  private final Provider<Realm> realmProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  public TwofaSettingsFragment_TwofaSettingsFragmentModule_ProvideTwofaSettingsModelFactory(
      TwofaSettingsFragment.TwofaSettingsFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Realm> realmProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.realmProvider = realmProvider;
    this.databaseModelProvider = databaseModelProvider;
  }

  /**
   * Every call runs the module method again with fresh provider values, so no model is cached
   * here. If the module returns null, Preconditions.checkNotNull throws a NullPointerException
   * with the message below.
   */
  @Override
  public TwofaSettingsModel get() {
    return Preconditions.checkNotNull(
        module.provideTwofaSettingsModel(socketProvider.get(), realmConfigurationProvider.get(), realmProvider.get(), databaseModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static way to build the factory, typed as Factory so callers only see get().
   */
  public static Factory<TwofaSettingsModel> create(
      TwofaSettingsFragment.TwofaSettingsFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Realm> realmProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    return new TwofaSettingsFragment_TwofaSettingsFragmentModule_ProvideTwofaSettingsModelFactory(module, socketProvider, realmConfigurationProvider, realmProvider, databaseModelProvider);
  }

  /** Proxies {@link TwofaSettingsFragment.TwofaSettingsFragmentModule#provideTwofaSettingsModel}, without the null check of get(). */
  public static TwofaSettingsModel proxyProvideTwofaSettingsModel(
      TwofaSettingsFragment.TwofaSettingsFragmentModule instance,
      Socket socket,
      RealmConfiguration realmConfiguration,
      Realm realm,
      DatabaseModel databaseModel) {
    return instance.provideTwofaSettingsModel(socket, realmConfiguration, realm, databaseModel);
  }
}
