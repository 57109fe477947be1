/*
 * Builds a BackupModel for Dagger from four providers and the module. Each get() reads the socket,
 * Realm configuration, preference and database providers at that moment and calls the module
 * method, returning whatever it makes from them. create() takes the same route as the constructor,
 * and the static proxy calls the module with values the caller supplies.
 */
package co.valrifen.android.base.model;

import co.valrifen.android.main.profile.backup.BackupModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

/**
 * Dagger factory for the unscoped BackupModel. The components call the proxy method on every
 * injection, so each screen gets its own model.
 */
public final class ModelsModule_ProvideBackupModelFactory implements Factory<BackupModel> {
  private final ModelsModule module;

  /**
   * Providers are stored rather than their values, so nothing is looked up until get() runs.
   */
  private final Provider<Socket> socketProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  public ModelsModule_ProvideBackupModelFactory(
      ModelsModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.databaseModelProvider = databaseModelProvider;
  }

  @Override
  public BackupModel get() {
    // Arguments are read in the module method's order: socket, configuration, preferences, then
    // database. A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideBackupModel(
            socketProvider.get(),
            realmConfigurationProvider.get(),
            preferenceModelProvider.get(),
            databaseModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, taking the same module and providers.
   */
  public static Factory<BackupModel> create(
      ModelsModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    return new ModelsModule_ProvideBackupModelFactory(
        module,
        socketProvider,
        realmConfigurationProvider,
        preferenceModelProvider,
        databaseModelProvider);
  }

  /**
   * Proxies {@link ModelsModule#provideBackupModel(Socket, RealmConfiguration, PreferenceModel,
   * DatabaseModel)}.
   */
  public static BackupModel proxyProvideBackupModel(
      ModelsModule instance,
      Socket socket,
      RealmConfiguration realmConfiguration,
      PreferenceModel preferenceModel,
      DatabaseModel databaseModel) {
    // Skips both the providers and the null check; each value comes straight from the caller.
    return instance.provideBackupModel(socket, realmConfiguration, preferenceModel, databaseModel);
  }
}
