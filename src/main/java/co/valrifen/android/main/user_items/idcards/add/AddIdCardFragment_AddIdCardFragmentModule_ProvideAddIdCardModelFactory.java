/*
 * Supplies AddIdCardModel instances by drawing a socket, the UI Realm, the Realm configuration,
 * the database and preference models and the event bus from their providers, then passing them to
 * the fragment module's provideAddIdCardModel. The constructor only stores the providers; no
 * dependency is requested until get() runs. create() is the static entry point that wraps the
 * constructor. proxyProvideAddIdCardModel calls the module directly for callers that already hold
 * all six values.
 */
package co.valrifen.android.main.user_items.idcards.add;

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
 * Builds an AddIdCardModel on each get(); nothing is cached.
 */
public final class AddIdCardFragment_AddIdCardFragmentModule_ProvideAddIdCardModelFactory implements Factory<AddIdCardModel> {
  /**
   * Module whose provideAddIdCardModel does the construction; it is held for the factory's whole
   * lifetime.
   */
  private final AddIdCardFragment.AddIdCardFragmentModule module;

  private final Provider<Socket> socketProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<EventBus> eventBusProvider;

  public AddIdCardFragment_AddIdCardFragmentModule_ProvideAddIdCardModelFactory(
      AddIdCardFragment.AddIdCardFragmentModule module,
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

  /**
   * Each get() asks every provider once, in the order the module method takes them, so providers
   * that build new objects yield fresh ones on every call. A null from the module makes
   * checkNotNull throw a NullPointerException with the quoted message instead of passing null on.
   */
  @Override
  public AddIdCardModel get() {
    return Preconditions.checkNotNull(
        module.provideAddIdCardModel(socketProvider.get(), realmProvider.get(), realmConfigurationProvider.get(), databaseModelProvider.get(), preferenceModelProvider.get(), eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddIdCardModel> create(
      AddIdCardFragment.AddIdCardFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<Realm> realmProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<EventBus> eventBusProvider) {
    return new AddIdCardFragment_AddIdCardFragmentModule_ProvideAddIdCardModelFactory(
        module, socketProvider, realmProvider, realmConfigurationProvider, databaseModelProvider, preferenceModelProvider, eventBusProvider);
  }

  /**
   * Unlike get(), this uses the arguments as given rather than drawing them from providers. It
   * also returns the module's result without the null check.
   */
  public static AddIdCardModel proxyProvideAddIdCardModel(
      AddIdCardFragment.AddIdCardFragmentModule instance,
      Socket socket,
      Realm realm,
      RealmConfiguration realmConfiguration,
      DatabaseModel databaseModel,
      PreferenceModel preferenceModel,
      EventBus eventBus) {
    return instance.provideAddIdCardModel(socket, realm, realmConfiguration, databaseModel, preferenceModel, eventBus);
  }
}
