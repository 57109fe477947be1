package co.valrifen.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shows a screen the way the app's own navigation does (ViewUtil.switchContent into the activity's
 * content) and reads and clicks what it shows, dialogs included.
 */
public final class ScreenHost {

  private final ActivityController<BaseActivity> controller;

  public ScreenHost(Fragment screen) {
    controller = Robolectric.buildActivity(BaseActivity.class);
    // The theme is set before setup runs onCreate, so the views are inflated with it.
    controller.get().setTheme(R.style.AppTheme);
    controller.setup();
    ViewUtil.switchContent(controller.get(), R.id.main_content, screen);
    // Runs the fragment transaction, so the screen is shown when the constructor returns.
    shadowOf(Looper.getMainLooper()).idle();
  }

  public void close() {
    // Steps down through the lifecycle in the order Android would.
    controller.pause().stop().destroy();
  }

  /** The screen, or the dialog shown over it. */
  private View root() {
    // The latest dialog may have been dismissed already; then the activity's window is read.
    Dialog dialog = ShadowDialog.getLatestDialog();
    return dialog != null && dialog.isShowing()
        ? dialog.getWindow().getDecorView() : controller.get().getWindow().getDecorView();
  }

  public List<String> texts() {
    // Time moves on, so pending frames (layout of the lists) run.
    shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    List<String> out = new ArrayList<>();
    collect(root(), out);
    return out;
  }

  /**
   * Clicks the first shown view with this text or content description, a second after the last
   * step: the rows of the lists ignore a click that comes within a second of the previous one.
   */
  public ScreenHost click(String key) {
    shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS);
    View view = find(root(), key);
    if (view == null) {
      throw new AssertionError("No '" + key + "' in " + texts());
    }
    // A row's label is often a plain TextView, so the click goes to its nearest clickable
    // ancestor.
    while (!view.isClickable() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    view.performClick();
    shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    return this;
  }

  private static View find(View view, String key) {
    // Hidden views and everything under them are skipped, so a key can only match what the user
    // sees.
    if (!view.isShown()) {
      return null;
    }
    if (key.equals(String.valueOf(view.getContentDescription()))
        || (view instanceof TextView && key.equals(String.valueOf(((TextView) view).getText())))) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), key);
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
    // Empty texts are left out. The first view found with a given text wins.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.add(((TextView) view).getText().toString());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }
}
