/*
 * Dagger factory that produces the AsyncJobsObserver by calling the module's provider method each
 * time get runs.
 */
package co.valrifen.android.base.performance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AsyncJobsModule_ProvideAsyncJobsObserverFactory
    implements Factory<AsyncJobsObserver> {
  private final AsyncJobsModule module;

  public AsyncJobsModule_ProvideAsyncJobsObserverFactory(AsyncJobsModule module) {
    this.module = module;
  }

  @Override
  public AsyncJobsObserver get() {
    // Fails fast with a NullPointerException if the module returns null, because the provider
    // method is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideAsyncJobsObserver(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AsyncJobsObserver> create(AsyncJobsModule module) {
    return new AsyncJobsModule_ProvideAsyncJobsObserverFactory(module);
  }
}
