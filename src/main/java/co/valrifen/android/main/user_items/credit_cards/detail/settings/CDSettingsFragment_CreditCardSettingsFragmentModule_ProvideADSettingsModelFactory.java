/*
 * Builds CDSettingsModel objects for the injection graph from the settings fragment's module and
 * four providers: the socket, the Realm configuration, the Realm and the database model. get
 * resolves them and hands them to provideADSettingsModel, which in the module shown constructs a
 * CDSettingsModel from the same four values. create returns a new factory over given providers,
 * and the static proxy calls the module method with values the caller already holds.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.settings;

import co.valrifen.android.base.model.DatabaseModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;
import javax.inject.Provider;

/**
 * Calls CreditCardSettingsFragmentModule#provideADSettingsModel
 * with values from its providers each time get is called; a null result fails at once instead
 * of being injected.
 */
public final class CDSettingsFragment_CreditCardSettingsFragmentModule_ProvideADSettingsModelFactory implements Factory<CDSettingsModel> {
  private final CDSettingsFragment.CreditCardSettingsFragmentModule module;

  private final Provider<Socket> socketProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  public CDSettingsFragment_CreditCardSettingsFragmentModule_ProvideADSettingsModelFactory(CDSettingsFragment.CreditCardSettingsFragmentModule module, Provider<Socket> socketProvider, Provider<RealmConfiguration> realmConfigurationProvider, Provider<Realm> realmProvider, Provider<DatabaseModel> databaseModelProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.realmProvider = realmProvider;
    this.databaseModelProvider = databaseModelProvider;
  }

  @Override
  public CDSettingsModel get() {
    // Providers are asked left to right, socket first and database model last. Since the module
    // shown calls the constructor, each get yields a new CDSettingsModel.
    return Preconditions.checkNotNull(module.provideADSettingsModel(socketProvider.get(), realmConfigurationProvider.get(), realmProvider.get(), databaseModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CDSettingsModel> create(CDSettingsFragment.CreditCardSettingsFragmentModule module, Provider<Socket> socketProvider, Provider<RealmConfiguration> realmConfigurationProvider, Provider<Realm> realmProvider, Provider<DatabaseModel> databaseModelProvider) {
    return new CDSettingsFragment_CreditCardSettingsFragmentModule_ProvideADSettingsModelFactory(module, socketProvider, realmConfigurationProvider, realmProvider, databaseModelProvider);
  }

  /**
   * Unlike get, this path applies no null check to the module's result.
   */
  public static CDSettingsModel proxyProvideADSettingsModel(CDSettingsFragment.CreditCardSettingsFragmentModule instance, Socket socket, RealmConfiguration realmConfiguration, Realm realm, DatabaseModel databaseModel) {
    return instance.provideADSettingsModel(socket, realmConfiguration, realm, databaseModel);
  }
}
