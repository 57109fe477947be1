/*
 * Supplies a CompanyModel by taking a realm configuration, a RealmConfigurationFactory, a socket
 * and a PreferenceModel from their providers and passing them to ModelsModule.provideCompanyModel.
 * The constructor and create only store the module and the providers, and nothing is resolved
 * until get(). Each call to get() asks every provider again and rejects a null result.
 * proxyProvideCompanyModel takes values the caller already holds and calls the module method
 * directly, with no null check.
 */
package co.valrifen.android.base.model;

import co.valrifen.android.base.database.RealmConfigurationFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

/**
 * Dagger factory that builds a CompanyModel from the module method. The component wraps it in a
 * DoubleCheck, so the model is built once, on the first get().
 */
public final class ModelsModule_ProvideCompanyModelFactory implements Factory<CompanyModel> {
  /**
   * The module instance whose provideCompanyModel method builds the model; any state it holds is
   * shared by every get() call.
   */
  private final ModelsModule module;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<RealmConfigurationFactory> realmConfigurationFactoryProvider;

  private final Provider<Socket> socketProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public ModelsModule_ProvideCompanyModelFactory(
      ModelsModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<RealmConfigurationFactory> realmConfigurationFactoryProvider,
      Provider<Socket> socketProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.module = module;
    // The providers are kept unresolved, so creating this factory builds none of the
    // configuration, socket or preferences.
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.realmConfigurationFactoryProvider = realmConfigurationFactoryProvider;
    this.socketProvider = socketProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  @Override
  public CompanyModel get() {
    // Java evaluates the arguments left to right, so the providers are asked in this order: realm
    // configuration, configuration factory, socket, preferences. If the module returns null,
    // checkNotNull throws NullPointerException with the message below instead of handing the null
    // out.
    return Preconditions.checkNotNull(
        module.provideCompanyModel(
            realmConfigurationProvider.get(),
            realmConfigurationFactoryProvider.get(),
            socketProvider.get(),
            preferenceModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompanyModel> create(
      ModelsModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<RealmConfigurationFactory> realmConfigurationFactoryProvider,
      Provider<Socket> socketProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new ModelsModule_ProvideCompanyModelFactory(
        module,
        realmConfigurationProvider,
        realmConfigurationFactoryProvider,
        socketProvider,
        preferenceModelProvider);
  }

  /**
   * Proxies {@link ModelsModule#provideCompanyModel(RealmConfiguration, RealmConfigurationFactory,
   * Socket, PreferenceModel)}.
   */
  public static CompanyModel proxyProvideCompanyModel(
      ModelsModule instance,
      RealmConfiguration realmConfiguration,
      RealmConfigurationFactory realmConfigurationFactory,
      Socket socket,
      PreferenceModel preferenceModel) {
    return instance.provideCompanyModel(
        realmConfiguration,
        realmConfigurationFactory,
        socket,
        preferenceModel);
  }
}
