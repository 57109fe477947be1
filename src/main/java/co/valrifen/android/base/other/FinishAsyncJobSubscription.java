/*
 * Builds a DisposableSubscription whose callback reports the given job as finished to the
 * observer, swallowing any IllegalArgumentException the observer throws.
 */
package co.valrifen.android.base.other;

import android.support.annotation.NonNull;

import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;

public class FinishAsyncJobSubscription extends DisposableSubscription {

  public FinishAsyncJobSubscription(@NonNull AsyncJobsObserver asyncJobsObserver,
      @NonNull AsyncJob asyncJob) {
    super(() -> {
      try {
        asyncJobsObserver.asyncJobFinished(asyncJob);
      } catch (IllegalArgumentException ignored) {
      }
    });
  }
}
