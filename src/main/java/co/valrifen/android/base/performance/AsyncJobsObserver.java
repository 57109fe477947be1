/*
 * Contract for tracking running async jobs: asyncJobStarted hands back an AsyncJob token that is
 * later passed to asyncJobFinished, and listeners are told when the running count changes.
 */
package co.valrifen.android.base.performance;

import android.support.annotation.NonNull;

public interface AsyncJobsObserver {

  void addListener(@NonNull Listener listener);

  void asyncJobFinished(@NonNull AsyncJob asyncJob);

  @NonNull
  AsyncJob asyncJobStarted(@NonNull String asyncJobName);

  int numberOfRunningAsyncJobs();

  void removeListener(@NonNull Listener listener);

  interface Listener {

    void onNumberOfRunningAsyncJobsChanged(int jobCount);
  }
}
