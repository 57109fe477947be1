/*
 * Dagger factory that builds a ShareModel on each get() call. It pulls a Socket, a
 * RealmConfiguration and a PreferenceModel from their providers and passes them to
 * ModelsModule.provideShareModel. get() rejects a null result with a NullPointerException carrying
 * the message shown. create() builds the factory from the same four inputs. proxyProvideShareModel
 * calls the module method with values the caller already holds, so it skips both the providers and
 * the null check.
 */
package co.valrifen.android.base.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

public final class ModelsModule_ProvideShareModelFactory implements Factory<ShareModel> {
  private final ModelsModule module;

  private final Provider<Socket> socketProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public ModelsModule_ProvideShareModelFactory(
      ModelsModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  @Override
  public ShareModel get() {
    // The three providers are queried in argument order on every call, and nothing is cached here,
    // so any single-instance behaviour has to come from whatever holds this factory.
    return Preconditions.checkNotNull(
        module.provideShareModel(
            socketProvider.get(), realmConfigurationProvider.get(), preferenceModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareModel> create(
      ModelsModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new ModelsModule_ProvideShareModelFactory(
        module, socketProvider, realmConfigurationProvider, preferenceModelProvider);
  }

  /** Proxies {@link ModelsModule#provideShareModel(Socket, RealmConfiguration, PreferenceModel)}. */
  public static ShareModel proxyProvideShareModel(
      ModelsModule instance,
      Socket socket,
      RealmConfiguration realmConfiguration,
      PreferenceModel preferenceModel) {
    return instance.provideShareModel(socket, realmConfiguration, preferenceModel);
  }
}
