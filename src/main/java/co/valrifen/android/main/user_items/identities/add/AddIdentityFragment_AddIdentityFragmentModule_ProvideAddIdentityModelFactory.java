/*
 * Builds an AddIdentityModel on demand by taking one instance from each of six providers (socket,
 * Realm, Realm configuration, database model, preference model, event bus) and handing them to the
 * module's provideAddIdentityModel method. The constructor and create only store the module and
 * the providers. Nothing is resolved until get runs, and each get call asks every provider again.
 * A null result from the module is rejected with a NullPointerException. The static proxy calls
 * the module directly with arguments that are already resolved, skipping the providers and the
 * null check.
 */
package co.valrifen.android.main.user_items.identities.add;

import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AddIdentityFragment_AddIdentityFragmentModule_ProvideAddIdentityModelFactory
    implements Factory<AddIdentityModel> {
  /**
   * Module whose provideAddIdentityModel does the actual construction; get and the proxy both
   * delegate to it.
   */
  private final AddIdentityFragment.AddIdentityFragmentModule module;

  /**
   * Each provider field is read once per get call and passed in the parameter order of the module
   * method.
   */
  private final Provider<Socket> socketProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<EventBus> eventBusProvider;

  public AddIdentityFragment_AddIdentityFragmentModule_ProvideAddIdentityModelFactory(
      AddIdentityFragment.AddIdentityFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<Realm> realmProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.realmProvider = realmProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AddIdentityModel get() {
    // Providers are read left to right, so if one throws, the module method never runs. If the
    // module returns null, checkNotNull throws a NullPointerException carrying the message below,
    // so null never reaches the injection site.
    return Preconditions.checkNotNull(
        module.provideAddIdentityModel(
            socketProvider.get(),
            realmProvider.get(),
            realmConfigurationProvider.get(),
            databaseModelProvider.get(),
            preferenceModelProvider.get(),
            eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps its arguments in a new factory. A null provider passed here is not caught until get
   * dereferences it.
   */
  public static Factory<AddIdentityModel> create(
      AddIdentityFragment.AddIdentityFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<Realm> realmProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<EventBus> eventBusProvider) {
    return new AddIdentityFragment_AddIdentityFragmentModule_ProvideAddIdentityModelFactory(
        module,
        socketProvider,
        realmProvider,
        realmConfigurationProvider,
        databaseModelProvider,
        preferenceModelProvider,
        eventBusProvider);
  }

  /** Proxies {@link AddIdentityFragment.AddIdentityFragmentModule#provideAddIdentityModel(Socket, Realm, RealmConfiguration, DatabaseModel, PreferenceModel, EventBus)}. */
  public static AddIdentityModel proxyProvideAddIdentityModel(
      AddIdentityFragment.AddIdentityFragmentModule instance,
      Socket socket,
      Realm realm,
      RealmConfiguration realmConfiguration,
      DatabaseModel databaseModel,
      PreferenceModel preferenceModel,
      EventBus eventBus) {
    // Unlike get, this passes the module's result through with no null check.
    return instance.provideAddIdentityModel(
        socket, realm, realmConfiguration, databaseModel, preferenceModel, eventBus);
  }
}
