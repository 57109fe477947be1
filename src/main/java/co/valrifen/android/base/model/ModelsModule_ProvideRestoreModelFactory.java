/*
 * Supplies the RestoreModel from main.profile.restore out of six inputs: a socket, a realm
 * configuration, a DatabaseModel, a CompanyModel, a MykiPresenter and a PreferenceModel. They are
 * passed in that order to ModelsModule.provideRestoreModel. The factory holds only the module and
 * the unresolved providers. Each get() resolves all six providers and calls the module once,
 * rejecting a null result. The static proxy takes already-resolved values and calls the module
 * method without providers or a null check.
 */
package co.valrifen.android.base.model;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.main.profile.restore.RestoreModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

/**
 * Dagger factory for the unscoped RestoreModel. The components call the proxy method on every
 * injection, so each screen gets its own model.
 */
public final class ModelsModule_ProvideRestoreModelFactory implements Factory<RestoreModel> {
  private final ModelsModule module;

  private final Provider<Socket> socketProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<CompanyModel> companyModelProvider;

  /**
   * This is the factory's only input from the api package; it is resolved after the two models and
   * before the preferences.
   */
  private final Provider<MykiPresenter> mykiPresenterProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public ModelsModule_ProvideRestoreModelFactory(
      ModelsModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<CompanyModel> companyModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.companyModelProvider = companyModelProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
    // Storing the providers resolves nothing, so creating this factory causes none of the six
    // dependencies to be built.
    this.preferenceModelProvider = preferenceModelProvider;
  }

  @Override
  public RestoreModel get() {
    // Following Java's left-to-right argument evaluation, the socket provider is asked first and
    // the preferences provider last, and if one throws, none after it runs. A null from
    // provideRestoreModel raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideRestoreModel(
            socketProvider.get(),
            realmConfigurationProvider.get(),
            databaseModelProvider.get(),
            companyModelProvider.get(),
            mykiPresenterProvider.get(),
            preferenceModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestoreModel> create(
      ModelsModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<CompanyModel> companyModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new ModelsModule_ProvideRestoreModelFactory(
        module,
        socketProvider,
        realmConfigurationProvider,
        databaseModelProvider,
        companyModelProvider,
        mykiPresenterProvider,
        preferenceModelProvider);
  }

  /**
   * Proxies {@link ModelsModule#provideRestoreModel(Socket, RealmConfiguration, DatabaseModel,
   * CompanyModel, MykiPresenter, PreferenceModel)}.
   */
  public static RestoreModel proxyProvideRestoreModel(
      ModelsModule instance,
      Socket socket,
      RealmConfiguration realmConfiguration,
      DatabaseModel databaseModel,
      CompanyModel companyModel,
      MykiPresenter mykiPresenter,
      PreferenceModel preferenceModel) {
    // The argument order must match provideRestoreModel, with the socket before the realm
    // configuration, unlike the database factories, where the configuration comes first.
    return instance.provideRestoreModel(
        socket,
        realmConfiguration,
        databaseModel,
        companyModel,
        mykiPresenter,
        preferenceModel);
  }
}
