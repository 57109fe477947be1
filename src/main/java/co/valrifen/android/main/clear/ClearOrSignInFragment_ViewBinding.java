/*
 * Connects ClearOrSignInFragment to its layout through ButterKnife helpers. The constructor looks
 * up the two buttons, which must exist, stores them in the fragment and gives each a click
 * listener and a touch listener that call back into the fragment. It then fills eight more fields
 * with views that may be absent. The two button views are also kept here, because unbind() needs
 * them to detach the listeners after the fragment's fields are already null.
 */
package co.valrifen.android.main.clear;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Binds the views and the button listeners of ClearOrSignInFragment. unbind() undoes it once.
 */
public class ClearOrSignInFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that null is what makes a second unbind() throw.
   */
  private ClearOrSignInFragment target;

  private View verifyBtnView;

  private View clearAppBtnView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ClearOrSignInFragment_ViewBinding(final ClearOrSignInFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the layout has no verify_btn, so a
    // layout without it fails here rather than at a later click.
    view = Utils.findRequiredView(source, R.id.verify_btn, "method 'onVerify' and method 'verifyTouched'");
    target.verifyBtn = Utils.castView(view, R.id.verify_btn, "field 'verifyBtn'", Button.class);
    verifyBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs on the
    // main thread, so a quick double tap calls onVerify once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerify();
      }
    });
    // The touch handlers return false, so the click listeners still get the event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // castParam casts the touched view to Button before verifyTouched gets it; the boolean
        // verifyTouched returns tells Android whether the touch was consumed.
        return target.verifyTouched(Utils.castParam(p0, "onTouch", 0, "verifyTouched", 0, Button.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_app_btn, "method 'onClear' and method 'clearTouched'");
    target.clearBtn = Utils.castView(view, R.id.clear_app_btn, "field 'clearBtn'", Button.class);
    clearAppBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.clearTouched(Utils.castParam(p0, "onTouch", 0, "clearTouched", 0, Button.class), p1);
      }
    });
    // Optional lookups return null when the layout lacks the id, so the fragment has to cope with
    // any of these eight fields being null.
    target.titleAction = Utils.findOptionalViewAsType(source, R.id.text_action, "field 'titleAction'", TextView.class);
    target.pincodeLayout = Utils.findOptionalViewAsType(source, R.id.pincode_layout, "field 'pincodeLayout'", RelativeLayout.class);
    target.phoneLayout = Utils.findOptionalViewAsType(source, R.id.number_layout, "field 'phoneLayout'", LinearLayout.class);
    target.phoneTV = Utils.findOptionalViewAsType(source, R.id.pn_text_view, "field 'phoneTV'", TextView.class);
    target.flagIV = Utils.findOptionalViewAsType(source, R.id.flag_image_view, "field 'flagIV'", ImageView.class);
    target.pindEditText = Utils.findOptionalViewAsType(source, R.id.pin_et, "field 'pindEditText'", EditText.class);
    target.progress = Utils.findOptionalViewAsType(source, R.id.progress_bar, "field 'progress'", MaterialProgressBar.class);
    target.progressPin = Utils.findOptionalViewAsType(source, R.id.progress_bar_pin, "field 'progressPin'", MaterialProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClearOrSignInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second call stops at the check above.
    this.target = null;

    target.verifyBtn = null;
    target.clearBtn = null;
    target.titleAction = null;
    target.pincodeLayout = null;
    target.phoneLayout = null;
    target.phoneTV = null;
    target.flagIV = null;
    target.pindEditText = null;
    target.progress = null;
    target.progressPin = null;

    // The listeners are removed from the views as well, because the anonymous listeners hold the
    // fragment and would keep it reachable from the view tree.
    verifyBtnView.setOnClickListener(null);
    verifyBtnView.setOnTouchListener(null);
    verifyBtnView = null;
    clearAppBtnView.setOnClickListener(null);
    clearAppBtnView.setOnTouchListener(null);
    clearAppBtnView = null;
  }
}
