package co.valrifen.android.base.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Base of the app's screens. It carries the navigation between screens (a fragment replaces the
 * screen in the host activity's fragment container and is put on the back stack), posting of
 * presenter callbacks to the main thread, the toolbar set-up and the soft keyboard helpers.
 */
public class BaseFragment extends Fragment {

  /**
   * Transition of {@link #goToFragment(Fragment, int)}: the new screen appears at once.
   */
  public static final int TRANSITION_NONE = 0;

  /**
   * Transition of {@link #goToFragment(Fragment, int)}: the new screen slides in from the end
   * side. This is the transition of {@link #goToFragment(Fragment)}.
   */
  public static final int TRANSITION_SLIDE = 1;

  /**
   * Transition of {@link #goToFragment(Fragment, int)}: the new screen fades in over the old one.
   * Used for the screens that start a flow of their own (pro features, backup, restore, PIN).
   */
  public static final int TRANSITION_FADE = 3;

  /**
   * Injected through {@link BaseFragment_MembersInjector}; the field is written directly there, so
   * it must not be private. A fragment that was not injected falls back to a handler of its own.
   */
  @Inject Handler mainThreadHandler;

  /**
   * The hosting activity when it is a {@link BaseActivity}, otherwise null (also before attach and
   * after detach).
   */
  @Nullable
  public BaseActivity getBaseActivity() {
    final FragmentActivity activity = getActivity();
    return activity instanceof BaseActivity ? (BaseActivity) activity : null;
  }

  /**
   * Runs the action on the main thread if this fragment is still attached and has its view. Called
   * from any thread; on the main thread the action runs at once, otherwise it is posted and the
   * check is made again when it runs, so a screen that was left meanwhile is not touched.
   */
  public void runOnUiThreadIfFragmentAlive(@NonNull final Runnable action) {
    // On the main thread the action runs before this method returns. Elsewhere it runs later, or
    // never if the fragment is gone by then.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      if (isFragmentAlive()) {
        action.run();
      }
    } else {
      mainThreadHandler().post(() -> {
        if (isFragmentAlive()) {
          action.run();
        }
      });
    }
  }

  /**
   * Opens the screen with the default slide transition. See {@link #goToFragment(Fragment, int)}.
   */
  public void goToFragment(@NonNull final Fragment fragment) {
    goToFragment(fragment, TRANSITION_SLIDE);
  }

  /**
   * Opens the screen in place of the current one: the fragment replaces the content of the host
   * activity's fragment container (the container of this screen's top-level fragment, so a page
   * inside a view pager replaces the whole screen) and the step goes on the back stack, so back
   * returns here.
   *
   * @param transition {@link #TRANSITION_NONE}, {@link #TRANSITION_SLIDE} or
   *     {@link #TRANSITION_FADE}
   */
  public void goToFragment(@NonNull final Fragment fragment, final int transition) {
    final BaseActivity activity = getBaseActivity();
    if (activity == null) {
      Timber.w("goToFragment %s: %s is not attached to a BaseActivity",
          fragment.getClass().getSimpleName(), getClass().getSimpleName());
      return;
    }
    // The activity may still skip the step when it is finishing or has saved its state, and
    // nothing tells the caller.
    activity.goToFragment(fragment, hostContainerId(activity), transition);
  }

  /**
   * Leaves the current flow for the host activity's first screen by popping the whole back stack.
   */
  public void goToMainFragment() {
    final BaseActivity activity = getBaseActivity();
    if (activity != null) {
      activity.goToMainFragment();
    }
  }

  /**
   * Makes the toolbar the activity's action bar, without the up arrow.
   */
  public void setupToolbar(@Nullable final Toolbar toolbar) {
    setupToolbar(toolbar, false);
  }

  /**
   * Makes the toolbar the activity's action bar. With showHomeAsUp the up arrow is shown; its
   * clicks come to onOptionsItemSelected as android.R.id.home.
   */
  public void setupToolbar(@Nullable final Toolbar toolbar, final boolean showHomeAsUp) {
    final FragmentActivity activity = getActivity();
    // A null toolbar, or a host that is not an AppCompatActivity, leaves the action bar as it is.
    if (toolbar == null || !(activity instanceof AppCompatActivity)) {
      return;
    }
    final AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
    appCompatActivity.setSupportActionBar(toolbar);
    final ActionBar actionBar = appCompatActivity.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
      // Both flags follow showHomeAsUp, so false removes the arrow from a toolbar that showed it
      // before.
      actionBar.setDisplayShowHomeEnabled(showHomeAsUp);
    }
  }

  /**
   * Hides the soft keyboard. Subclasses that override it also clear the focus of their fields.
   */
  public void hideKeyboard() {
    final FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    final InputMethodManager inputMethodManager =
        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMethodManager == null) {
      return;
    }
    // Without a focused view, the fragment's root view lends its window token; hiding needs only a
    // token of the window that shows the keyboard.
    View focused = activity.getCurrentFocus();
    if (focused == null) {
      focused = getView();
    }
    if (focused != null) {
      inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
    }
  }

  /**
   * Shows the soft keyboard for the view that has the focus; the caller requests the focus first.
   */
  public void showKeyboard() {
    final FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    final InputMethodManager inputMethodManager =
        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    final View focused = activity.getCurrentFocus();
    if (inputMethodManager != null && focused != null) {
      // SHOW_IMPLICIT marks the request as not coming directly from the user, so the system may
      // not show the keyboard.
      inputMethodManager.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT);
    }
  }

  private boolean isFragmentAlive() {
    // getView is null between onDestroyView and the next onCreateView, so a fragment kept on the
    // back stack counts as not alive.
    return isAdded() && !isDetached() && getActivity() != null && getView() != null;
  }

  @NonNull
  private Handler mainThreadHandler() {
    // The handler is built on the main looper, so a post from any thread runs on the main thread.
    if (mainThreadHandler == null) {
      mainThreadHandler = new Handler(Looper.getMainLooper());
    }
    return mainThreadHandler;
  }

  /**
   * The container that holds this screen in the activity: the one of the top-level fragment
   * (this one, or the fragment whose child this one is), else the activity's own.
   */
  @IdRes
  private int hostContainerId(@NonNull final BaseActivity activity) {
    Fragment topLevel = this;
    // This climbs to the fragment the activity holds. A child's own id is its parent's container,
    // such as a view pager, not the activity's container.
    while (topLevel.getParentFragment() != null) {
      topLevel = topLevel.getParentFragment();
    }
    final int containerId = topLevel.getId();
    // A top-level fragment added without a container has id 0; the activity then picks its
    // container.
    return containerId != 0 ? containerId : activity.getFragmentContainerId();
  }
}
