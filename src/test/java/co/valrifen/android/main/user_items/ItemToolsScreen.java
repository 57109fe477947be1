/*
 * Hosts a screen from the item forms' tools the way a form opens it, using goToFragment in a
 * BaseActivity, and drives it from the main looper. Each action performs a view operation and then
 * settle(), which advances the paused looper so posted and delayed work runs before the next
 * check. Reads and taps go to the latest showing dialog if there is one, and otherwise to the
 * activity's window. Texts are matched only among shown views.
 */
package co.valrifen.android.main.user_items;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.valrifen.android.R;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Opens a screen of the item forms' tools as a form does (goToFragment in the form's activity)
 * and reads and taps what it shows, a dialog over it included.
 */
public final class ItemToolsScreen {

  /**
   * Owns the activity for the whole screen; activity() and root() read it.
   */
  private final ActivityController<BaseActivity> controller;

  public ItemToolsScreen(Fragment screen) {
    controller = Robolectric.buildActivity(BaseActivity.class);
    // The theme is set before setup() because setup runs onCreate, where views inflate with the
    // current theme.
    controller.get().setTheme(R.style.AppTheme);
    controller.setup();
    // The fragment replaces android.R.id.content without a transition, so no animation has to
    // finish before views exist.
    controller.get().goToFragment(screen, android.R.id.content, BaseFragment.TRANSITION_NONE);
    settle();
  }

  public BaseActivity activity() {
    return controller.get();
  }

  /** Runs what is due on the main thread, layout passes included. */
  public ItemToolsScreen settle() {
    // Advances the main looper's clock by 1100 ms and runs each task due within it, delayed posts
    // included.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    return this;
  }

  public ItemToolsScreen type(int id, String text) {
    ((EditText) root().findViewById(id)).setText(text);
    return settle();
  }

  public ItemToolsScreen click(int id) {
    root().findViewById(id).performClick();
    return settle();
  }

  /** Taps the first shown text, or the row holding it. */
  public ItemToolsScreen click(String text) {
    View view = find(root(), text);
    if (view == null) {
      // The failure message lists every visible text, to show what the screen held instead.
      throw new AssertionError("No '" + text + "' in " + texts());
    }
    // Climbs the parents until it finds a clickable view. If none is clickable it stops at the top
    // view and clicks that, which may do nothing.
    while (!view.isClickable() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    view.performClick();
    return settle();
  }

  public List<String> texts() {
    List<String> out = new ArrayList<>();
    collect(root(), out);
    return out;
  }

  private View root() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Once a dialog is dismissed it is no longer showing, so queries fall back to the activity's
    // window.
    return dialog != null && dialog.isShowing()
        ? dialog.getWindow().getDecorView() : activity().getWindow().getDecorView();
  }

  private static View find(View view, String text) {
    // A hidden view hides its whole subtree, so invisible copies of a text are never matched.
    if (!view.isShown()) {
      return null;
    }
    // Matching is on the full text with exact case; a partial match does not count.
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        // Depth-first in child order, so the first match in layout order wins.
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static void collect(View view, List<String> out) {
    if (!view.isShown()) {
      return;
    }
    // TextViews with empty text are skipped. EditText extends TextView, so typed input is listed
    // too.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.add(((TextView) view).getText().toString());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }
}
