package co.valrifen.android.base.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.performance.AnyThread;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

/**
 * Base of the presenters: it holds the view while it is bound and the work that has to stop when
 * the view goes.
 *
 * @param <V> the view interface the presenter feeds
 */
public class Presenter<V> {

  /**
   * clear() disposes what it holds but leaves the container usable, unlike dispose(), so the same
   * container serves every later binding.
   */
  @NonNull private final CompositeDisposable disposeOnUnbindView = new CompositeDisposable();

  /**
   * Written on the main thread, read from any thread through {@link #view()}.
   */
  @Nullable private volatile V view;

  /**
   * Binds the view. A view that is still bound is replaced, and the work started for it is
   * disposed.
   */
  @CallSuper
  public void bindView(@NonNull final V view) {
    final V previousView = this.view;
    // Rebinding the same view keeps its work; only a different view clears it.
    if (previousView != null && previousView != view) {
      Timber.w("%s: %s is still bound while %s binds", getClass().getSimpleName(), previousView,
          view);
      disposeOnUnbindView.clear();
    }
    this.view = view;
  }

  /**
   * The bound view, or null when none is bound; callers check for null, as the view can go at any
   * time.
   */
  @AnyThread
  @Nullable
  protected V view() {
    return view;
  }

  /**
   * Keeps the disposables so they are disposed when the view is next unbound.
   */
  @AnyThread
  protected final void disposeOnUnbindView(@NonNull final Disposable disposable,
      @NonNull final Disposable... disposables) {
    // Work added while no view is bound stays until a later bound view is unbound or replaced.
    disposeOnUnbindView.add(disposable);
    for (final Disposable other : disposables) {
      disposeOnUnbindView.add(other);
    }
  }

  /**
   * Unbinds the view and disposes the work kept with {@link #disposeOnUnbindView}. A view that is
   * not the bound one (it was replaced already) changes nothing.
   */
  @CallSuper
  public void unbindView(@NonNull final V view) {
    final V previousView = this.view;
    // Compared by identity: a late unbind from a replaced view must not clear the newer view or
    // its work.
    if (previousView != view) {
      Timber.w("%s: %s unbinds but %s is bound", getClass().getSimpleName(), view, previousView);
      return;
    }
    this.view = null;
    disposeOnUnbindView.clear();
  }
}
