/*
 * Supplies a DatabaseModel by resolving a realm configuration, a PreferenceModel, a ShareModel and
 * a socket from their providers and handing them to ModelsModule.provideDatabaseModel.
 * Construction and create only keep references. Each get() resolves all four providers again and
 * calls the module method once. The static proxy skips both the providers and the null check, for
 * callers that already hold the four values.
 */
package co.valrifen.android.base.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

/**
 * Dagger factory that builds a DatabaseModel from the module method. The component wraps it in a
 * DoubleCheck, so the model is built once, on the first get().
 */
public final class ModelsModule_ProvideDatabaseModelFactory implements Factory<DatabaseModel> {
  private final ModelsModule module;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<ShareModel> shareModelProvider;

  private final Provider<Socket> socketProvider;

  public ModelsModule_ProvideDatabaseModelFactory(
      ModelsModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<ShareModel> shareModelProvider,
      Provider<Socket> socketProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.shareModelProvider = shareModelProvider;
    // No argument is checked here, so a null provider shows up only as a NullPointerException when
    // get() calls it.
    this.socketProvider = socketProvider;
  }

  @Override
  public DatabaseModel get() {
    // The providers are asked in argument order, realm configuration first and socket last. If
    // provideDatabaseModel returns null, checkNotNull throws NullPointerException carrying the
    // message instead of returning it.
    return Preconditions.checkNotNull(
        module.provideDatabaseModel(
            realmConfigurationProvider.get(),
            preferenceModelProvider.get(),
            shareModelProvider.get(),
            socketProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatabaseModel> create(
      ModelsModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<ShareModel> shareModelProvider,
      Provider<Socket> socketProvider) {
    return new ModelsModule_ProvideDatabaseModelFactory(
        module,
        realmConfigurationProvider,
        preferenceModelProvider,
        shareModelProvider,
        socketProvider);
  }

  /**
   * Proxies {@link ModelsModule#provideDatabaseModel(RealmConfiguration, PreferenceModel,
   * ShareModel, Socket)}.
   */
  public static DatabaseModel proxyProvideDatabaseModel(
      ModelsModule instance,
      RealmConfiguration realmConfiguration,
      PreferenceModel preferenceModel,
      ShareModel shareModel,
      Socket socket) {
    // Returns whatever the module gives back, null included, because this path has no
    // checkNotNull.
    return instance.provideDatabaseModel(realmConfiguration, preferenceModel, shareModel, socket);
  }
}
