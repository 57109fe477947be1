/*
 * Produces RecentModel instances on demand for RecentFragmentComponent. It keeps
 * RecentFragmentModule and one provider for each argument of provideRecentModel. Each get()
 * resolves all six providers, passes the values to the module and rejects a null result.
 * proxyProvideRecentModel calls the same module method with values the caller already holds.
 */
package co.valrifen.android.main.newmain.recent;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

public final class RecentFragment_RecentFragmentModule_ProvideRecentModelFactory
    implements Factory<RecentModel> {
  /**
   * Needed because provideRecentModel is an instance method of the module.
   */
  private final RecentFragment.RecentFragmentModule module;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<Socket> socketProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  public RecentFragment_RecentFragmentModule_ProvideRecentModelFactory(
      RecentFragment.RecentFragmentModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Realm> realmProvider,
      Provider<Socket> socketProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.realmProvider = realmProvider;
    this.socketProvider = socketProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
  }

  @Override
  public RecentModel get() {
    // Every call resolves the six providers afresh, and the module constructs a new RecentModel,
    // so two get() calls give two models. A null from the module raises NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideRecentModel(
            realmConfigurationProvider.get(),
            realmProvider.get(),
            socketProvider.get(),
            preferenceModelProvider.get(),
            databaseModelProvider.get(),
            mykiPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; it stores the arguments and resolves none of them.
   */
  public static Factory<RecentModel> create(
      RecentFragment.RecentFragmentModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Realm> realmProvider,
      Provider<Socket> socketProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    return new RecentFragment_RecentFragmentModule_ProvideRecentModelFactory(
        module,
        realmConfigurationProvider,
        realmProvider,
        socketProvider,
        preferenceModelProvider,
        databaseModelProvider,
        mykiPresenterProvider);
  }

  /**
   * Bypasses both the providers and the null check, passing the given values straight to the
   * module.
   */
  public static RecentModel proxyProvideRecentModel(RecentFragment.RecentFragmentModule instance,
      RealmConfiguration realmConfiguration, Realm realm, Socket socket,
      PreferenceModel preferenceModel, DatabaseModel databaseModel, MykiPresenter mykiPresenter) {
    return instance.provideRecentModel(realmConfiguration, realm, socket, preferenceModel, databaseModel, mykiPresenter);
  }
}
