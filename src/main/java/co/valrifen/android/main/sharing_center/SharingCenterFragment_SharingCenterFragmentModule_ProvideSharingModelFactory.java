/*
 * Builds a SharingCenterModel by taking one value from each of five providers and passing them to
 * the module's provideSharingModel. The constructor and create only store the module and
 * providers, and all work happens in get(). Each get() asks every provider again, so whether the
 * socket, Realm configuration, database, preference and presenter objects are shared between calls
 * depends on how those providers are scoped. The static proxy calls the same module method with
 * values the caller already holds, bypassing the providers.
 */
package co.valrifen.android.main.sharing_center;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

public final class SharingCenterFragment_SharingCenterFragmentModule_ProvideSharingModelFactory implements Factory<SharingCenterModel> {
  /**
   * Owns provideSharingModel; every model this factory returns comes from this one module
   * instance.
   */
  private final SharingCenterFragment.SharingCenterFragmentModule module;

  private final Provider<Socket> socketProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  /**
   * Only stores references. A null module or provider is not caught here and only fails later,
   * when get() dereferences it.
   */
  public SharingCenterFragment_SharingCenterFragmentModule_ProvideSharingModelFactory(
      SharingCenterFragment.SharingCenterFragmentModule module, Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider, Provider<DatabaseModel> databaseModelProvider,
      Provider<PreferenceModel> preferenceModelProvider, Provider<MykiPresenter> mykiPresenterProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
  }

  @Override
  public SharingCenterModel get() {
    // Providers are called left to right in the parameter order of provideSharingModel (socket,
    // Realm configuration, database model, preference model, presenter). If the module returns
    // null, checkNotNull throws a NullPointerException carrying the message, so callers never
    // receive a null model.
    return Preconditions.checkNotNull(
        module.provideSharingModel(socketProvider.get(), realmConfigurationProvider.get(), databaseModelProvider.get(), preferenceModelProvider.get(), mykiPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but typed as Factory so callers depend only on the Provider-style
   * get() contract.
   */
  public static Factory<SharingCenterModel> create(
      SharingCenterFragment.SharingCenterFragmentModule module, Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider, Provider<DatabaseModel> databaseModelProvider,
      Provider<PreferenceModel> preferenceModelProvider, Provider<MykiPresenter> mykiPresenterProvider) {
    return new SharingCenterFragment_SharingCenterFragmentModule_ProvideSharingModelFactory(
        module, socketProvider, realmConfigurationProvider, databaseModelProvider, preferenceModelProvider, mykiPresenterProvider);
  }

  /** Proxies {@link SharingCenterFragment.SharingCenterFragmentModule#provideSharingModel(Socket, RealmConfiguration, DatabaseModel, PreferenceModel, MykiPresenter)}. */
  public static SharingCenterModel proxyProvideSharingModel(
      SharingCenterFragment.SharingCenterFragmentModule instance, Socket socket,
      RealmConfiguration realmConfiguration, DatabaseModel databaseModel,
      PreferenceModel preferenceModel, MykiPresenter mykiPresenter) {
    // Unlike get(), the result is not null-checked, so a null from the module passes straight back
    // to the caller.
    return instance.provideSharingModel(socket, realmConfiguration, databaseModel, preferenceModel, mykiPresenter);
  }
}
