/*
 * Dagger module that binds AsyncJobsObserver to the no-op implementation, scoped as a singleton so
 * each component shares one instance.
 */
package co.valrifen.android.base.performance;

import android.support.annotation.NonNull;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AsyncJobsModule {

  @NonNull
  @Singleton
  @Provides
  @SuppressWarnings("WeakerAccess")
  public AsyncJobsObserver provideAsyncJobsObserver() {
    return new NoOpAsyncJobsObserver();
  }
}
