/*
 * Supplies FillDeviceInfoModel instances by resolving six providers (Realm configuration, UI
 * Realm, socket, preference model, database model and intermediate database model) and passing
 * their values to the module's provideFillDeviceInfoModel. The module and the providers are fixed
 * when the factory is built, and each get() resolves every provider again. A null result from the
 * module is rejected with an exception rather than returned. create() is the static way to build
 * the factory, and proxyProvideFillDeviceInfoModel calls the module with values the caller already
 * holds, skipping the providers.
 */
package co.valrifen.android.main.devices.filldeviceinfo;

import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.IntermediateDatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new FillDeviceInfoModel through the fill device info module on every get().
 */
public final class FillDeviceInfoFragment_FillDeviceInfoFragmentModule_ProvideFillDeviceInfoModelFactory implements Factory<FillDeviceInfoModel> {
  /**
   * The module whose provideFillDeviceInfoModel performs the construction; this class only
   * collects its arguments.
   */
  private final FillDeviceInfoFragment.FillDeviceInfoFragmentModule module;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<Realm> realmUiProvider;

  private final Provider<Socket> socketProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<IntermediateDatabaseModel> intermediateDatabaseModelProvider;

  /**
   * Only stores its arguments; nothing is resolved until get() runs.
   */
  public FillDeviceInfoFragment_FillDeviceInfoFragmentModule_ProvideFillDeviceInfoModelFactory(
      FillDeviceInfoFragment.FillDeviceInfoFragmentModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Realm> realmUiProvider,
      Provider<Socket> socketProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<IntermediateDatabaseModel> intermediateDatabaseModelProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.realmUiProvider = realmUiProvider;
    this.socketProvider = socketProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.intermediateDatabaseModelProvider = intermediateDatabaseModelProvider;
  }

  @Override
  public FillDeviceInfoModel get() {
    // Providers are resolved in the parameter order of provideFillDeviceInfoModel; a null from the
    // module makes checkNotNull throw a NullPointerException with the message below instead of
    // handing null on.
    return Preconditions.checkNotNull(
        module.provideFillDeviceInfoModel(
            realmConfigurationProvider.get(),
            realmUiProvider.get(),
            socketProvider.get(),
            preferenceModelProvider.get(),
            databaseModelProvider.get(),
            intermediateDatabaseModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the factory typed as Factory<FillDeviceInfoModel>; like the constructor, it resolves
   * no provider.
   */
  public static Factory<FillDeviceInfoModel> create(
      FillDeviceInfoFragment.FillDeviceInfoFragmentModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Realm> realmUiProvider,
      Provider<Socket> socketProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<IntermediateDatabaseModel> intermediateDatabaseModelProvider) {
    return new FillDeviceInfoFragment_FillDeviceInfoFragmentModule_ProvideFillDeviceInfoModelFactory(
        module,
        realmConfigurationProvider,
        realmUiProvider,
        socketProvider,
        preferenceModelProvider,
        databaseModelProvider,
        intermediateDatabaseModelProvider);
  }

  /** Proxies {@link FillDeviceInfoFragment.FillDeviceInfoFragmentModule#provideFillDeviceInfoModel}. */
  public static FillDeviceInfoModel proxyProvideFillDeviceInfoModel(
      FillDeviceInfoFragment.FillDeviceInfoFragmentModule instance,
      RealmConfiguration realmConfiguration,
      Realm realmUi,
      Socket socket,
      PreferenceModel preferenceModel,
      DatabaseModel databaseModel,
      IntermediateDatabaseModel intermediateDatabaseModel) {
    // Skips the providers and the null check, so whatever the module returns, null included,
    // reaches the caller.
    return instance.provideFillDeviceInfoModel(realmConfiguration, realmUi, socket, preferenceModel, databaseModel, intermediateDatabaseModel);
  }
}
