package co.valrifen.android.base.ui;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import co.valrifen.android.R;

import timber.log.Timber;

/**
 * Base of the app's activities. Each one shows its screens as fragments in one container of its
 * layout; the screens move between each other through {@link BaseFragment#goToFragment}, which
 * lands here.
 */
public class BaseActivity extends AppCompatActivity {

  /**
   * Shows the fragment in the container in place of what it holds, with the transition, and puts
   * the step on the back stack so that back returns to the previous screen. Nothing happens once
   * the activity is finishing or has saved its state, as the step could no longer be kept.
   *
   * @param transition one of the BaseFragment TRANSITION_ values
   */
  public void goToFragment(@NonNull final Fragment fragment, @IdRes final int containerId,
      final int transition) {
    final FragmentManager fragmentManager = getSupportFragmentManager();
    // FragmentManager throws IllegalStateException on a commit after the state is saved; this
    // check skips the step instead.
    if (isFinishing() || fragmentManager.isStateSaved()) {
      Timber.w("goToFragment %s skipped: the activity is finishing or its state is saved",
          fragment.getClass().getSimpleName());
      return;
    }
    final FragmentTransaction transaction = fragmentManager.beginTransaction();
    switch (transition) {
      case BaseFragment.TRANSITION_NONE:
        break;
      case BaseFragment.TRANSITION_FADE:
        // The four animations are enter, exit, pop enter and pop exit, so back plays the step in
        // reverse.
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
            android.R.anim.fade_in, android.R.anim.fade_out);
        break;
      case BaseFragment.TRANSITION_SLIDE:
      // Any other transition value gets the slide.
      default:
        transaction.setCustomAnimations(R.anim.base_ui_slide_in_right, R.anim.base_ui_slide_out_left,
            R.anim.base_ui_slide_in_left, R.anim.base_ui_slide_out_right);
        break;
    }
    // commit is asynchronous, so the fragment is not yet in place when this method returns.
    transaction.replace(containerId, fragment)
        .addToBackStack(fragment.getClass().getName())
        .commit();
  }

  /**
   * Returns to the first screen of this activity: every screen put on the back stack is popped.
   */
  public void goToMainFragment() {
    final FragmentManager fragmentManager = getSupportFragmentManager();
    if (isFinishing() || fragmentManager.isStateSaved()) {
      Timber.w("goToMainFragment skipped: the activity is finishing or its state is saved");
      return;
    }
    // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. Whatever was added without
    // addToBackStack stays, which is the first screen. The pop also runs asynchronously.
    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
  }

  /**
   * The container that holds the activity's screens: the one its shown fragments were put in, or
   * the window's content frame when it shows none yet.
   */
  @IdRes
  public int getFragmentContainerId() {
    for (final Fragment fragment : getSupportFragmentManager().getFragments()) {
      // getFragments may hold nulls, and id 0 means a fragment added without a container. Dialog
      // fragments are skipped so that their id is never taken for the screen container.
      if (fragment != null && fragment.getId() != 0 && !(fragment instanceof DialogFragment)) {
        return fragment.getId();
      }
    }
    return android.R.id.content;
  }
}
