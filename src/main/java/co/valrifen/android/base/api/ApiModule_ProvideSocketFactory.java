package co.valrifen.android.base.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

/**
 * Dagger factory for the app's socket. The component wraps it in a DoubleCheck, so the socket is
 * built once; get() itself builds a new one on every call.
 */
public final class ApiModule_ProvideSocketFactory implements Factory<Socket> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public ApiModule_ProvideSocketFactory(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  @Override
  public Socket get() {
    // Each call builds a new socket that is not connected, from the server address as it reads
    // now. Only the single instance the component hands out gets MykiPresenter's listeners.
    return Preconditions.checkNotNull(
        module.provideSocket(contextProvider.get(), realmConfigurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Socket> create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    // Only stores the providers. The Context and the Realm configuration are resolved when get()
    // runs.
    return new ApiModule_ProvideSocketFactory(module, contextProvider, realmConfigurationProvider);
  }

  /** Proxies {@link ApiModule#provideSocket(Context, RealmConfiguration)}. */
  public static Socket proxyProvideSocket(
      ApiModule instance, Context context, RealmConfiguration realmConfiguration) {
    // Calls the module directly, bypassing the providers and the null check done in get().
    return instance.provideSocket(context, realmConfiguration);
  }
}
