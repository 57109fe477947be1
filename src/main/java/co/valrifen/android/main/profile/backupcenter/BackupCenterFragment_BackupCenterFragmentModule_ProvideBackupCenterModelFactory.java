/*
 * Supplies BackupCenterModel instances to the dependency graph by calling the fragment module's
 * provideBackupCenterModel with values taken from five providers. The graph either builds this
 * factory through create and calls get for each request, or uses the static proxy to run the
 * module method with arguments it already holds. Nothing is cached, so every get builds a new
 * model.
 */
package co.valrifen.android.main.profile.backupcenter;

import co.valrifen.android.base.model.CompanyModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

public final class BackupCenterFragment_BackupCenterFragmentModule_ProvideBackupCenterModelFactory
    implements Factory<BackupCenterModel> {
  private final BackupCenterFragment.BackupCenterFragmentModule module;

  private final Provider<Socket> socketProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<CompanyModel> companyModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public BackupCenterFragment_BackupCenterFragmentModule_ProvideBackupCenterModelFactory(
      BackupCenterFragment.BackupCenterFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<CompanyModel> companyModelProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.companyModelProvider = companyModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  /**
   * Each call asks every provider for a value, in parameter order, then runs the module method. A
   * null result from the module throws a NullPointerException carrying the message below instead
   * of being returned.
   */
  @Override
  public BackupCenterModel get() {
    return Preconditions.checkNotNull(
        module.provideBackupCenterModel(
            socketProvider.get(),
            realmConfigurationProvider.get(),
            databaseModelProvider.get(),
            companyModelProvider.get(),
            preferenceModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor: it keeps the providers and calls none of them until get.
   */
  public static Factory<BackupCenterModel> create(
      BackupCenterFragment.BackupCenterFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<CompanyModel> companyModelProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new BackupCenterFragment_BackupCenterFragmentModule_ProvideBackupCenterModelFactory(
        module,
        socketProvider,
        realmConfigurationProvider,
        databaseModelProvider,
        companyModelProvider,
        preferenceModelProvider);
  }

  /** Proxies {@link BackupCenterFragment.BackupCenterFragmentModule#provideBackupCenterModel}. */
  public static BackupCenterModel proxyProvideBackupCenterModel(
      BackupCenterFragment.BackupCenterFragmentModule instance,
      Socket socket,
      RealmConfiguration realmConfiguration,
      DatabaseModel databaseModel,
      CompanyModel companyModel,
      PreferenceModel preferenceModel) {
    // Unlike get, this path passes the module's result through without the null check.
    return instance.provideBackupCenterModel(
        socket, realmConfiguration, databaseModel, companyModel, preferenceModel);
  }
}
