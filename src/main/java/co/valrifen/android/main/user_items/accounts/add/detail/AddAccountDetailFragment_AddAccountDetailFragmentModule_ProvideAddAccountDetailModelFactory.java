/*
 * Builds an AddAccountDetailModel on each get. It takes one value from each of six providers and
 * passes them to provideAddAccountDetailModel in the module method's parameter order. The
 * providers are fixed at construction, directly or through create, and nothing is cached: every
 * get calls the module again, and the module builds a new model each time.
 * proxyProvideAddAccountDetailModel makes the same module call for a caller that already holds the
 * six values.
 */
package co.valrifen.android.main.user_items.accounts.add.detail;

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
 * Dagger factory that builds an AddAccountDetailModel through the module.
 */
public final class AddAccountDetailFragment_AddAccountDetailFragmentModule_ProvideAddAccountDetailModelFactory
    implements Factory<AddAccountDetailModel> {
  /**
   * Module whose method get calls; proxyProvideAddAccountDetailModel takes its own instance
   * instead.
   */
  private final AddAccountDetailFragment.AddAccountDetailFragmentModule module;

  /**
   * One provider per parameter of the module method. Each get asks all six for a value, so the
   * bindings behind them decide whether models share a socket, Realm or bus.
   */
  private final Provider<Socket> socketProvider;

  private final Provider<Realm> realmUiProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public AddAccountDetailFragment_AddAccountDetailFragmentModule_ProvideAddAccountDetailModelFactory(
      AddAccountDetailFragment.AddAccountDetailFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<Realm> realmUiProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    // Stored without checks: a null provider only fails when get first asks it for a value.
    this.module = module;
    this.socketProvider = socketProvider;
    this.realmUiProvider = realmUiProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  @Override
  public AddAccountDetailModel get() {
    // A null from the module method fails here rather than later at the point of use.
    return Preconditions.checkNotNull(
        module.provideAddAccountDetailModel(
            socketProvider.get(),
            realmUiProvider.get(),
            realmConfigurationProvider.get(),
            databaseModelProvider.get(),
            eventBusProvider.get(),
            preferenceModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, taking the same arguments in the same order.
   */
  public static Factory<AddAccountDetailModel> create(
      AddAccountDetailFragment.AddAccountDetailFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<Realm> realmUiProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new AddAccountDetailFragment_AddAccountDetailFragmentModule_ProvideAddAccountDetailModelFactory(module, socketProvider, realmUiProvider, realmConfigurationProvider, databaseModelProvider, eventBusProvider, preferenceModelProvider);
  }

  /**
   * Calls the module method directly with ready values, without the null check of get().
   */
  public static AddAccountDetailModel proxyProvideAddAccountDetailModel(
      AddAccountDetailFragment.AddAccountDetailFragmentModule instance,
      Socket socket,
      Realm realmUi,
      RealmConfiguration realmConfiguration,
      DatabaseModel databaseModel,
      EventBus eventBus,
      PreferenceModel preferenceModel) {
    // The module's result goes straight back to the caller here, null included, since there is no
    // check as in get.
    return instance.provideAddAccountDetailModel(socket, realmUi, realmConfiguration, databaseModel, eventBus, preferenceModel);
  }
}
