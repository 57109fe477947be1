/*
 * Dagger Factory for the main-thread Handler. Each get() has the module create a new Handler on
 * the main looper, and the null check fails with the quoted message rather than returning null.
 */
package co.valrifen.android;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMainThreadHandlerFactory implements Factory<Handler> {
  private final AppModule module;

  public AppModule_ProvideMainThreadHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return Preconditions.checkNotNull(
        module.provideMainThreadHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Handler> create(AppModule module) {
    return new AppModule_ProvideMainThreadHandlerFactory(module);
  }
}
