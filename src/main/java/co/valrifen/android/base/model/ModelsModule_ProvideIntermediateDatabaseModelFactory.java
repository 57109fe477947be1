/*
 * Supplies an IntermediateDatabaseModel from seven inputs passed to
 * ModelsModule.provideIntermediateDatabaseModel: a realm configuration, a
 * RealmConfigurationFactory, a socket, a PreferenceModel, a DatabaseModel, a CompanyModel and an
 * EventBus. Two of these inputs are models that come from providers of their own, so one get()
 * here also resolves whatever those providers depend on. Construction only stores references, and
 * all resolving happens in get(), which throws on a null result. The static proxy takes resolved
 * values and returns the module's result unchecked.
 */
package co.valrifen.android.base.model;

import co.valrifen.android.base.database.RealmConfigurationFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory that builds an IntermediateDatabaseModel from the module method. The
 * component wraps it in a DoubleCheck, so the model is built once, on the first get().
 */
public final class ModelsModule_ProvideIntermediateDatabaseModelFactory
    implements Factory<IntermediateDatabaseModel> {
  private final ModelsModule module;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<RealmConfigurationFactory> realmConfigurationFactoryProvider;

  private final Provider<Socket> socketProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  /**
   * Whether each call yields the same DatabaseModel depends on the Provider passed in, not on this
   * class.
   */
  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<CompanyModel> companyModelProvider;

  /**
   * The EventBus is resolved last, after both models have been obtained.
   */
  private final Provider<EventBus> eventBusProvider;

  public ModelsModule_ProvideIntermediateDatabaseModelFactory(
      ModelsModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<RealmConfigurationFactory> realmConfigurationFactoryProvider,
      Provider<Socket> socketProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<CompanyModel> companyModelProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.realmConfigurationFactoryProvider = realmConfigurationFactoryProvider;
    this.socketProvider = socketProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.companyModelProvider = companyModelProvider;
    // Every provider is stored without a null check, so a missing one is reported only when get()
    // reaches it.
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public IntermediateDatabaseModel get() {
    // Java evaluates the seven provider calls left to right, so the realm configuration is
    // resolved first and the EventBus last. If any provider throws, the ones after it are never
    // asked and no model is built. A null from the module method becomes a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideIntermediateDatabaseModel(
            realmConfigurationProvider.get(),
            realmConfigurationFactoryProvider.get(),
            socketProvider.get(),
            preferenceModelProvider.get(),
            databaseModelProvider.get(),
            companyModelProvider.get(),
            eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IntermediateDatabaseModel> create(
      ModelsModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<RealmConfigurationFactory> realmConfigurationFactoryProvider,
      Provider<Socket> socketProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<CompanyModel> companyModelProvider,
      Provider<EventBus> eventBusProvider) {
    // Does the same as calling the constructor, as a static entry point so callers need not use
    // new.
    return new ModelsModule_ProvideIntermediateDatabaseModelFactory(
        module,
        realmConfigurationProvider,
        realmConfigurationFactoryProvider,
        socketProvider,
        preferenceModelProvider,
        databaseModelProvider,
        companyModelProvider,
        eventBusProvider);
  }

  /**
   * Proxies {@link ModelsModule#provideIntermediateDatabaseModel(RealmConfiguration,
   * RealmConfigurationFactory, Socket, PreferenceModel, DatabaseModel, CompanyModel, EventBus)}.
   */
  public static IntermediateDatabaseModel proxyProvideIntermediateDatabaseModel(
      ModelsModule instance,
      RealmConfiguration realmConfiguration,
      RealmConfigurationFactory realmConfigurationFactory,
      Socket socket,
      PreferenceModel preferenceModel,
      DatabaseModel databaseModel,
      CompanyModel companyModel,
      EventBus eventBus) {
    return instance.provideIntermediateDatabaseModel(
        realmConfiguration,
        realmConfigurationFactory,
        socket,
        preferenceModel,
        databaseModel,
        companyModel,
        eventBus);
  }
}
