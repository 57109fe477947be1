/*
 * Produces a UserDevicesModel by calling the fragment module's provideUserDevicesModel. Its
 * arguments are a Socket, a Realm, a RealmConfiguration, the preference model and the database
 * model. get pulls each of these from its provider at call time and turns a null result into a
 * NullPointerException. create wraps the constructor, and the proxy method calls the module with
 * values already in hand.
 */
package co.valrifen.android.main.devices.userdevices;

import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

public final class UserDevicesFragment_UserDevicesFragmentModule_ProvideUserDevicesModelFactory implements Factory<UserDevicesModel> {
  /**
   * Module whose provideUserDevicesModel decides how the five inputs become a model.
   */
  private final UserDevicesFragment.UserDevicesFragmentModule module;

  private final Provider<Socket> socketProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  public UserDevicesFragment_UserDevicesFragmentModule_ProvideUserDevicesModelFactory(
      UserDevicesFragment.UserDevicesFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<Realm> realmProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.realmProvider = realmProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.databaseModelProvider = databaseModelProvider;
  }

  @Override
  public UserDevicesModel get() {  
    // Each call queries all five providers and calls the module again, so this factory keeps no
    // instance. A null from the module throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideUserDevicesModel(socketProvider.get(), realmProvider.get(), realmConfigurationProvider.get(), preferenceModelProvider.get(), databaseModelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserDevicesModel> create(
      UserDevicesFragment.UserDevicesFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<Realm> realmProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider) {  
    // Arguments map one to one onto the constructor parameters of the same names.
    return new UserDevicesFragment_UserDevicesFragmentModule_ProvideUserDevicesModelFactory(module, socketProvider, realmProvider, realmConfigurationProvider, preferenceModelProvider, databaseModelProvider);
  }

  /** Proxies {@link UserDevicesFragment.UserDevicesFragmentModule#provideUserDevicesModel(Socket, Realm, RealmConfiguration, PreferenceModel, DatabaseModel)}. */
  public static UserDevicesModel proxyProvideUserDevicesModel(
      UserDevicesFragment.UserDevicesFragmentModule instance,
      Socket socket,
      Realm realmUi,
      RealmConfiguration realmConfiguration,
      PreferenceModel preferenceModel,
      DatabaseModel databaseModel) {
    // The Realm argument is named realmUi here, matching UserDevicesModel's field, but it still
    // goes to the module's Realm parameter. No null check is applied to the result.
    return instance.provideUserDevicesModel(socket, realmUi, realmConfiguration, preferenceModel, databaseModel);
  }
}
