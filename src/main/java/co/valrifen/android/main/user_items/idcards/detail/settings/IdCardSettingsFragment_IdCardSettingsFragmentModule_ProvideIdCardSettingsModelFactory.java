/*
 * Dagger factory that creates the settings model by calling the module's
 * provideIdCardSettingsModel method. get() takes a value from each provider on every call, and
 * create() wraps the module and providers into a factory. The static proxy method calls the module
 * directly with values the caller supplies.
 */
package co.valrifen.android.main.user_items.idcards.detail.settings;

import co.valrifen.android.base.model.DatabaseModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

public final class IdCardSettingsFragment_IdCardSettingsFragmentModule_ProvideIdCardSettingsModelFactory
    implements Factory<IdCardSettingsModel> {
  private final IdCardSettingsFragment.IdCardSettingsFragmentModule module;

  private final Provider<Socket> socketProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<Realm> realmUiProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  public IdCardSettingsFragment_IdCardSettingsFragmentModule_ProvideIdCardSettingsModelFactory(
      IdCardSettingsFragment.IdCardSettingsFragmentModule module,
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
  public IdCardSettingsModel get() {
    return Preconditions.checkNotNull(
        module.provideIdCardSettingsModel(
            socketProvider.get(),
            realmConfigurationProvider.get(),
            realmUiProvider.get(),
            databaseModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method that just calls the constructor with the module and the four providers,
   * unchanged.
   */
  public static Factory<IdCardSettingsModel> create(
      IdCardSettingsFragment.IdCardSettingsFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Realm> realmUiProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    return new IdCardSettingsFragment_IdCardSettingsFragmentModule_ProvideIdCardSettingsModelFactory(
        module,
        socketProvider,
        realmConfigurationProvider,
        realmUiProvider,
        databaseModelProvider);
  }

  /**
   * Calls the module method directly with the given instances, skipping the providers and the null
   * check that get() applies.
   */
  public static IdCardSettingsModel proxyProvideIdCardSettingsModel(
      IdCardSettingsFragment.IdCardSettingsFragmentModule instance,
      Socket socket,
      RealmConfiguration realmConfiguration,
      Realm realm,
      DatabaseModel databaseModel) {
    return instance.provideIdCardSettingsModel(socket, realmConfiguration, realm, databaseModel);
  }
}
