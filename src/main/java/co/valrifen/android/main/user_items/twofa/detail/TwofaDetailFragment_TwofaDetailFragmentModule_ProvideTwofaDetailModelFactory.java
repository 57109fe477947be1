/*
 * Builds a TwofaDetailModel by calling the fragment module's provideTwofaDetailModel with six
 * dependencies, each read from a Provider at the moment get() runs. get() rejects a null result.
 * The static proxy calls the same module method with values the caller already holds. create and
 * the constructor only store the module and the providers.
 */
package co.valrifen.android.main.user_items.twofa.detail;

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
 * Dagger factory for TwofaDetailModel.
 */
public final class TwofaDetailFragment_TwofaDetailFragmentModule_ProvideTwofaDetailModelFactory implements Factory<TwofaDetailModel> {
  /**
   * Every get() goes through this one module instance to build the model.
   */
  private final TwofaDetailFragment.TwofaDetailFragmentModule module;

  private final Provider<Socket> socketProvider;

  private final Provider<RealmConfiguration> configurationProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<EventBus> eventBusProvider;

  public TwofaDetailFragment_TwofaDetailFragmentModule_ProvideTwofaDetailModelFactory(
      TwofaDetailFragment.TwofaDetailFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> configurationProvider,
      Provider<Realm> realmProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.configurationProvider = configurationProvider;
    this.realmProvider = realmProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * The argument order must match provideTwofaDetailModel: socket, configuration, realm,
   * preferences, database model, bus. Each get() asks every provider again, so whether the model
   * or its inputs are shared depends on those providers and on the module.
   */
  @Override
  public TwofaDetailModel get() {
    // A null from the module becomes a NullPointerException carrying the message below, so it
    // never reaches the fragment.
    return Preconditions.checkNotNull(
        module.provideTwofaDetailModel(socketProvider.get(), configurationProvider.get(), realmProvider.get(), preferenceModelProvider.get(), databaseModelProvider.get(), eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equal to the constructor.
   */
  public static Factory<TwofaDetailModel> create(
      TwofaDetailFragment.TwofaDetailFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> configurationProvider,
      Provider<Realm> realmProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<EventBus> eventBusProvider) {
    return new TwofaDetailFragment_TwofaDetailFragmentModule_ProvideTwofaDetailModelFactory(module, socketProvider, configurationProvider, realmProvider, preferenceModelProvider, databaseModelProvider, eventBusProvider);
  }

  /** Proxies {@link TwofaDetailFragment.TwofaDetailFragmentModule#provideTwofaDetailModel}, without the null check of get(). */
  public static TwofaDetailModel proxyProvideTwofaDetailModel(
      TwofaDetailFragment.TwofaDetailFragmentModule instance,
      Socket socket,
      RealmConfiguration configuration,
      Realm realm,
      PreferenceModel preferenceModel,
      DatabaseModel databaseModel,
      EventBus eventBus) {
    // Here a null return passes straight through to the caller.
    return instance.provideTwofaDetailModel(socket, configuration, realm, preferenceModel, databaseModel, eventBus);
  }
}
