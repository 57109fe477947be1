/*
 * Observer that tracks nothing: it ignores listener calls and finish reports, always reports zero
 * running jobs and gives every started job id 0, so jobs with the same name compare equal.
 */
package co.valrifen.android.base.performance;

import android.support.annotation.NonNull;

class NoOpAsyncJobsObserver implements AsyncJobsObserver {

  @Override
  public void addListener(@NonNull final Listener listener) {
  }

  @Override
  public void asyncJobFinished(@NonNull final AsyncJob asyncJob) {
  }

  @NonNull
  @Override
  public AsyncJob asyncJobStarted(@NonNull final String asyncJobName) {
    return AsyncJob.create(0, asyncJobName);
  }

  @Override
  public int numberOfRunningAsyncJobs() {
    return 0;
  }

  @Override
  public void removeListener(@NonNull final Listener listener) {
  }
}
