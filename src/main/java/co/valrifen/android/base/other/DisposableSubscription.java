package co.valrifen.android.base.other;

import android.support.annotation.NonNull;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A Disposable that runs an action when it is disposed: the first dispose() runs it, later calls
 * do nothing. Presenters add it next to their subscriptions so the action runs when the view is
 * unbound.
 */
public class DisposableSubscription implements Disposable {

  @NonNull private final Runnable onDispose;
  /**
   * The flag goes from false to true once and is never reset, so isDisposed stays true after the
   * first dispose.
   */
  @NonNull private final AtomicBoolean disposed = new AtomicBoolean(false);

  public DisposableSubscription(@NonNull Runnable onDispose) {
    this.onDispose = onDispose;
  }

  @Override
  public void dispose() {
    // compareAndSet makes the action run once even when two threads dispose at the same time.
    if (disposed.compareAndSet(false, true)) {
      // The action runs on the disposing thread. If it throws, the flag is already set, so it is
      // not run again.
      onDispose.run();
    }
  }

  @Override
  public boolean isDisposed() {
    return disposed.get();
  }
}
