/*
 * Butter Knife view binding for LockScreenFragment. The constructor looks up the fragment's views
 * inside the given root view, writes them into its fields, and wires the backspace view to
 * onBackSpaceClicked through a debouncing click listener. unbind reverses this: it nulls every
 * field it set, detaches that listener and can run only once per binding, since the stored target
 * doubles as the already-unbound marker.
 */
package co.valrifen.android.lock_screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

import me.grantland.widget.AutofitTextView;

public class LockScreenFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and checks it to reject a second call.
   */
  private LockScreenFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View backspaceClickableView;

  @UiThread
  public LockScreenFragment_ViewBinding(final LockScreenFragment target, View source) {
    this.target = target;

    // Optional lookups: a missing id leaves the field null rather than failing, so the fragment
    // must null-check these views; a view of the wrong class raises an IllegalStateException
    // naming the field.
    target.guideView = Utils.findOptionalViewAsType(source, R.id.lock_screen_guide_text_view, "field 'guideView'", TextView.class);
    target.miniFingerprintIcon = Utils.findOptionalViewAsType(source, R.id.lock_screen_fingerprint, "field 'miniFingerprintIcon'", ImageView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.lock_screen_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.lockScreenOwl = Utils.findOptionalViewAsType(source, R.id.lock_screen_owl, "field 'lockScreenOwl'", ImageView.class);
    target.fab0_numView = Utils.findOptionalViewAsType(source, R.id.fab0_num, "field 'fab0_numView'", TextView.class);
    target.fab1_numView = Utils.findOptionalViewAsType(source, R.id.fab1_num, "field 'fab1_numView'", TextView.class);
    target.fab2_numView = Utils.findOptionalViewAsType(source, R.id.fab2_num, "field 'fab2_numView'", TextView.class);
    target.fab3_numView = Utils.findOptionalViewAsType(source, R.id.fab3_num, "field 'fab3_numView'", TextView.class);
    target.fab4_numView = Utils.findOptionalViewAsType(source, R.id.fab4_num, "field 'fab4_numView'", TextView.class);
    target.fab5_numView = Utils.findOptionalViewAsType(source, R.id.fab5_num, "field 'fab5_numView'", TextView.class);
    target.fab6_numView = Utils.findOptionalViewAsType(source, R.id.fab6_num, "field 'fab6_numView'", TextView.class);
    target.fab7_numView = Utils.findOptionalViewAsType(source, R.id.fab7_num, "field 'fab7_numView'", TextView.class);
    target.fab8_numView = Utils.findOptionalViewAsType(source, R.id.fab8_num, "field 'fab8_numView'", TextView.class);
    target.fab9_numView = Utils.findOptionalViewAsType(source, R.id.fab9_num, "field 'fab9_numView'", TextView.class);
    // The ten digit buttons fab0 to fab9 pair with the fab0_num to fab9_num labels bound above,
    // one per digit id.
    target.fab0 = Utils.findOptionalViewAsType(source, R.id.fab0, "field 'fab0'", FloatingActionButton.class);
    target.fab1 = Utils.findOptionalViewAsType(source, R.id.fab1, "field 'fab1'", FloatingActionButton.class);
    target.fab2 = Utils.findOptionalViewAsType(source, R.id.fab2, "field 'fab2'", FloatingActionButton.class);
    target.fab3 = Utils.findOptionalViewAsType(source, R.id.fab3, "field 'fab3'", FloatingActionButton.class);
    target.fab4 = Utils.findOptionalViewAsType(source, R.id.fab4, "field 'fab4'", FloatingActionButton.class);
    target.fab5 = Utils.findOptionalViewAsType(source, R.id.fab5, "field 'fab5'", FloatingActionButton.class);
    target.fab6 = Utils.findOptionalViewAsType(source, R.id.fab6, "field 'fab6'", FloatingActionButton.class);
    target.fab7 = Utils.findOptionalViewAsType(source, R.id.fab7, "field 'fab7'", FloatingActionButton.class);
    target.fab8 = Utils.findOptionalViewAsType(source, R.id.fab8, "field 'fab8'", FloatingActionButton.class);
    target.fab9 = Utils.findOptionalViewAsType(source, R.id.fab9, "field 'fab9'", FloatingActionButton.class);
    View view;
    // Unlike the other views, backspace is required: if the id is absent this throws, and the
    // description string names the method that needed it.
    view = Utils.findRequiredView(source, R.id.lock_screen_backspace, "method 'onBackSpaceClicked'");
    // Same view object, cast to ImageView for the field; the click listener below is set on the
    // uncast reference.
    target.backspaceView = Utils.castView(view, R.id.lock_screen_backspace, "field 'backspaceView'", ImageView.class);
    backspaceClickableView = view;
    // Butter Knife's debouncing listener drops taps that arrive before its re-enable callback has
    // run on the main thread, so a quick double tap triggers onBackSpaceClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackSpaceClicked();
      }
    });
    // Plain findViewById with no type check or error: either field is null if the layout lacks the
    // id.
    target.fingerprintInfoLayout = source.findViewById(R.id.fingerprint_info_layout);
    target.fingerprintIconLayout = source.findViewById(R.id.fingerprint_icon_layout);
    target.usePinCode = Utils.findOptionalViewAsType(source, R.id.lock_screen_use_pin_code_text_view, "field 'usePinCode'", TextView.class);
    target.fingerprintIcon = Utils.findOptionalViewAsType(source, R.id.fingerprint_icon, "field 'fingerprintIcon'", ImageView.class);
    target.fingerprintTitle = Utils.findOptionalViewAsType(source, R.id.fingerprint_title, "field 'fingerprintTitle'", AutofitTextView.class);
    target.fingerprintCircle = Utils.findOptionalViewAsType(source, R.id.circle_bg, "field 'fingerprintCircle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockScreenFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideView = null;
    target.miniFingerprintIcon = null;
    target.progressBar = null;
    target.lockScreenOwl = null;
    target.fab0_numView = null;
    target.fab1_numView = null;
    target.fab2_numView = null;
    target.fab3_numView = null;
    target.fab4_numView = null;
    target.fab5_numView = null;
    target.fab6_numView = null;
    target.fab7_numView = null;
    target.fab8_numView = null;
    target.fab9_numView = null;
    target.fab0 = null;
    target.fab1 = null;
    target.fab2 = null;
    target.fab3 = null;
    target.fab4 = null;
    target.fab5 = null;
    target.fab6 = null;
    target.fab7 = null;
    target.fab8 = null;
    target.fab9 = null;
    target.backspaceView = null;
    target.fingerprintInfoLayout = null;
    target.fingerprintIconLayout = null;
    target.usePinCode = null;
    target.fingerprintIcon = null;
    target.fingerprintTitle = null;
    target.fingerprintCircle = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which the view
    // would otherwise keep holding.
    backspaceClickableView.setOnClickListener(null);
    backspaceClickableView = null;
  }
}
