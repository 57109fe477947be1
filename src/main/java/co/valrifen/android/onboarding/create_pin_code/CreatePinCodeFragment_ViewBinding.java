/*
 * ButterKnife binding for CreatePinCodeFragment. The constructor looks up the views by id and
 * writes them into the fragment. It also wires the PIN button's click and touch listeners to the
 * fragment's methods. unbind reverses all of this exactly once.
 */
package co.valrifen.android.onboarding.create_pin_code;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class CreatePinCodeFragment_ViewBinding implements Unbinder {
  private CreatePinCodeFragment target;

  private View createPinButtonView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public CreatePinCodeFragment_ViewBinding(final CreatePinCodeFragment target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the id is missing from the view tree, so these
    // lines never throw for a missing view.
    target.privacyPolicyTextView = Utils.findOptionalViewAsType(source, R.id.create_pin_privacy_policy, "field 'privacyPolicyTextView'", TextView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.create_pin_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.keypad1 = Utils.findOptionalViewAsType(source, R.id.create_pin_keypad_1, "field 'keypad1'", ImageView.class);
    target.keypad9 = Utils.findOptionalViewAsType(source, R.id.create_pin_keypad_9, "field 'keypad9'", ImageView.class);
    View view;
    // The button is required. ButterKnife throws when the id is absent, and the message names both
    // methods that depend on it.
    view = Utils.findRequiredView(source, R.id.create_pin_btn, "method 'onCreatePinCode' and method 'buttonsTouched'");
    target.createPinButton = Utils.castView(view, R.id.create_pin_btn, "field 'createPinButton'", Button.class);
    // The view is kept so that unbind can detach both listeners after the fragment's field has
    // been cleared.
    createPinButtonView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // navigates once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCreatePinCode();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touched, MotionEvent event) {
        // castParam casts the touched view to Button for buttonsTouched. The returned false lets
        // the click through.
        return target.buttonsTouched(Utils.castParam(touched, "onTouch", 0, "buttonsTouched", 0, Button.class), event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePinCodeFragment target = this.target;
    // A second unbind throws rather than silently clearing things again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first marks the binding as used before the fields are reset.
    this.target = null;

    target.privacyPolicyTextView = null;
    target.progressBar = null;
    target.keypad1 = null;
    target.keypad9 = null;
    target.createPinButton = null;

    // Removing the listeners stops the view from calling back into a fragment whose bindings are
    // gone.
    createPinButtonView.setOnClickListener(null);
    createPinButtonView.setOnTouchListener(null);
    createPinButtonView = null;
  }
}
