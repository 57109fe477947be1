package co.valrifen.android.developer_settings;

import android.support.annotation.NonNull;

import timber.log.Timber;

/**
 * Gate to the memory-leak detector of debug builds. This build has no leak detector, so the proxy
 * only remembers whether it was started and ignores the objects it is asked to watch.
 */
public class LeakCanaryProxy {

  private boolean started;

  /** Starts leak detection; a no-op here apart from recording the start. */
  public void init() {
    if (!started) {
      started = true;
      Timber.d("Leak detection is not part of this build");
    }
  }

  /** Would watch the object for leaks once it should be garbage collected; ignored here. */
  public void watch(@NonNull final Object watchedReference) {
    // No leak detector in this build.
  }
}
