/*
 * Builds an EditAccountModel on each get() call by taking a value from each of five providers and
 * passing them to the module's provideEditAccountModel. The module and the providers are fixed at
 * construction, either through create() or through the constructor. Nothing here caches a result,
 * so whether models or their dependencies are shared depends only on the providers passed in.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings.edit_account;

import co.valrifen.android.base.model.DatabaseModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory that builds the edit-account model through the module.
 */
public final class EditAccountFragment_EditAccountFragmentModule_ProvideEditAccountModelFactory
    implements Factory<EditAccountModel> {
  /**
   * The module whose provider method does the actual construction; get() and the static proxy both
   * go through it.
   */
  private final EditAccountFragment.EditAccountFragmentModule module;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<Realm> realmUiProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<Socket> socketProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Only stores the providers without calling them, so nothing is built until get() is called.
   */
  public EditAccountFragment_EditAccountFragmentModule_ProvideEditAccountModelFactory(
      EditAccountFragment.EditAccountFragmentModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Realm> realmUiProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<Socket> socketProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.realmUiProvider = realmUiProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.socketProvider = socketProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Each call asks all five providers again, in the order of the module method's parameters, and
   * so returns a new model from the module every time.
   */
  @Override
  public EditAccountModel get() {
    // A null from the module method fails here rather than later at the point of use.
    return Preconditions.checkNotNull(
        module.provideEditAccountModel(
            realmConfigurationProvider.get(),
            realmUiProvider.get(),
            databaseModelProvider.get(),
            socketProvider.get(),
            eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same arguments as the constructor but returns the object typed as the Factory
   * interface.
   */
  public static Factory<EditAccountModel> create(
      EditAccountFragment.EditAccountFragmentModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Realm> realmUiProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<Socket> socketProvider,
      Provider<EventBus> eventBusProvider) {
    return new EditAccountFragment_EditAccountFragmentModule_ProvideEditAccountModelFactory(module, realmConfigurationProvider, realmUiProvider, databaseModelProvider, socketProvider, eventBusProvider);
  }

  /**
   * Calls the module method directly with ready values, without the null check of get().
   */
  public static EditAccountModel proxyProvideEditAccountModel(
      EditAccountFragment.EditAccountFragmentModule instance,
      RealmConfiguration realmConfiguration,
      Realm realmUi,
      DatabaseModel databaseModel,
      Socket socket,
      EventBus eventBus) {
    return instance.provideEditAccountModel(realmConfiguration, realmUi, databaseModel, socket, eventBus);
  }
}
