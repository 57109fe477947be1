/*
 * Builds the add-2FA model for injection by reading one value from each of six providers and
 * passing them to the fragment module's provideAddTwofaModel. The providers are read and the
 * module is called again on every get() call. create() is a static route to the same constructor,
 * and the proxy method skips the providers and hands values it is given straight to the module.
 */
package co.valrifen.android.main.user_items.twofa.add;

import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory for AddTwofaModel; note the Realm comes before its configuration here.
 */
public final class AddTwofaFragment_AddTwofaFragmentModule_ProvideAddTwofaModelFactory implements Factory<AddTwofaModel> {
  private final AddTwofaFragment.AddTwofaFragmentModule module;

  private final Provider<Socket> socketProvider;

  private final Provider<Realm> mainThreadRealmProvider;

  /**
   * Only a configuration: the model opens its own Realm from it for each write and closes it
   * afterwards, so writes never go through the UI-thread realm.
   */
  private final Provider<RealmConfiguration> lowPriorityRealmConfigurationProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<PreferenceModel> personalPreferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Stores the providers without reading them; no value is built until get() is called.
   */
  public AddTwofaFragment_AddTwofaFragmentModule_ProvideAddTwofaModelFactory(
      AddTwofaFragment.AddTwofaFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<Realm> mainThreadRealmProvider,
      Provider<RealmConfiguration> lowPriorityRealmConfigurationProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<PreferenceModel> personalPreferencesProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.mainThreadRealmProvider = mainThreadRealmProvider;
    this.lowPriorityRealmConfigurationProvider = lowPriorityRealmConfigurationProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.personalPreferencesProvider = personalPreferencesProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AddTwofaModel get() {
    // The arguments follow the module method's parameter order. A null from the module is turned
    // into a NullPointerException with this message here, so a null model never reaches the
    // presenter factory or the fragment.
    return Preconditions.checkNotNull(
        module.provideAddTwofaModel(socketProvider.get(), mainThreadRealmProvider.get(), lowPriorityRealmConfigurationProvider.get(), databaseModelProvider.get(), personalPreferencesProvider.get(), eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that gives the same factory as the constructor.
   */
  public static Factory<AddTwofaModel> create(
      AddTwofaFragment.AddTwofaFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<Realm> mainThreadRealmProvider,
      Provider<RealmConfiguration> lowPriorityRealmConfigurationProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<PreferenceModel> personalPreferencesProvider,
      Provider<EventBus> eventBusProvider) {
    return new AddTwofaFragment_AddTwofaFragmentModule_ProvideAddTwofaModelFactory(module, socketProvider, mainThreadRealmProvider, lowPriorityRealmConfigurationProvider, databaseModelProvider, personalPreferencesProvider, eventBusProvider);
  }

  /** Proxies {@link AddTwofaFragment.AddTwofaFragmentModule#provideAddTwofaModel}, without the null check of get(). */
  public static AddTwofaModel proxyProvideAddTwofaModel(
      AddTwofaFragment.AddTwofaFragmentModule instance,
      Socket socket,
      Realm mainThreadRealm,
      RealmConfiguration lowPriorityRealmConfiguration,
      DatabaseModel databaseModel,
      PreferenceModel personalPreferences,
      EventBus eventBus) {
    return instance.provideAddTwofaModel(socket, mainThreadRealm, lowPriorityRealmConfiguration, databaseModel, personalPreferences, eventBus);
  }
}
