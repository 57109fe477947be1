/*
 * Connects a ChangeNumberFragment to the views of its inflated layout and wires three click
 * handlers: resend, cancel and the country flag selector for the new number. The constructor looks
 * up every view by id and writes it straight into the fragment's fields. unbind() undoes all of
 * it, nulling those fields and detaching the listeners. A binding can be unbound at most once, and
 * the three click views are kept in fields so that unbind() can reach them.
 */
package co.valrifen.android.main.profile.change_number;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class ChangeNumberFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(). A null value here marks the bindings as
   * already released.
   */
  private ChangeNumberFragment target;

  private View resendClickView;

  private View cancelClickView;

  private View flagSelectorClickView;

  @UiThread
  public ChangeNumberFragment_ViewBinding(ChangeNumberFragment target, View source) {
    this.target = target;

    View view;
    // Optional lookups return null when the id is absent from the layout, so the fragment must
    // tolerate null in these fields. For example, a layout without progress_sms_bar leaves
    // loadingSMSUiView null.
    target.loadingUiView = Utils.findOptionalViewAsType(source, R.id.progress_bar, "field 'loadingUiView'", ProgressBar.class);
    target.loadingSMSUiView = Utils.findOptionalViewAsType(source, R.id.progress_sms_bar, "field 'loadingSMSUiView'", ProgressBar.class);
    target.nextButton = Utils.findOptionalViewAsType(source, R.id.change_number_button, "field 'nextButton'", Button.class);
    // The three containers come from plain findViewById with no type check, so a missing id also
    // yields null.
    target.infoContainer = source.findViewById(R.id.change_number_info_container);
    target.actionContainer = source.findViewById(R.id.change_number_action_container);
    target.verifyContainer = source.findViewById(R.id.change_number_verify_container);
    target.oldOwl = Utils.findOptionalViewAsType(source, R.id.change_number_old_owl, "field 'oldOwl'", ImageView.class);
    target.newOwl = Utils.findOptionalViewAsType(source, R.id.change_number_new_owl, "field 'newOwl'", ImageView.class);
    target.oldFlagView = Utils.findOptionalViewAsType(source, R.id.change_number_old_country_flag_image_view, "field 'oldFlagView'", ImageView.class);
    target.newFlagView = Utils.findOptionalViewAsType(source, R.id.change_number_new_country_flag_image_view, "field 'newFlagView'", ImageView.class);
    target.oldPhoneNumber = Utils.findOptionalViewAsType(source, R.id.change_number_old_phone_number_text_view, "field 'oldPhoneNumber'", TextView.class);
    target.newPhoneNumberInputLayout = Utils.findOptionalViewAsType(source, R.id.change_number_new_phone_number_input_layout, "field 'newPhoneNumberInputLayout'", TextInputLayout.class);
    target.newPhoneNumber = Utils.findOptionalViewAsType(source, R.id.change_number_new_phone_number_edit_text, "field 'newPhoneNumber'", TextInputEditText.class);
    // This lookup is required because a click handler is attached to the view. A missing resend
    // button makes it throw instead of returning null.
    view = Utils.findRequiredView(source, R.id.change_number_resend_button, "method 'onResendClick'");
    // The same view also backs resendButton, and castView throws if it is not a Button.
    target.resendButton = Utils.castView(view, R.id.change_number_resend_button, "field 'resendButton'", Button.class);
    resendClickView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap calls onResendClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendClick();
      }
    });
    target.resendTimer = Utils.findOptionalViewAsType(source, R.id.change_number_resend_timer, "field 'resendTimer'", TextView.class);
    target.smsFlagView = Utils.findOptionalViewAsType(source, R.id.change_number_sms_country_flag_image_view, "field 'smsFlagView'", ImageView.class);
    target.smsPhoneNumber = Utils.findOptionalViewAsType(source, R.id.change_number_sms_phone_number_text_view, "field 'smsPhoneNumber'", TextView.class);
    target.smsCodeInputLayout = Utils.findOptionalViewAsType(source, R.id.change_number_sms_input_layout, "field 'smsCodeInputLayout'", TextInputLayout.class);
    target.smsCode = Utils.findOptionalViewAsType(source, R.id.change_number_sms_edit_text, "field 'smsCode'", TextInputEditText.class);
    // The cancel view is bound only for its click and is not stored in any fragment field.
    view = Utils.findRequiredView(source, R.id.change_number_cancel_btn, "method 'onCancelClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_number_new_country_flag_selector_view, "method 'onFlagViewClick'");
    flagSelectorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlagViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first means a second unbind() hits the
    // exception below rather than clearing the views twice.
    ChangeNumberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingUiView = null;
    target.loadingSMSUiView = null;
    target.nextButton = null;
    target.infoContainer = null;
    target.actionContainer = null;
    target.verifyContainer = null;
    target.oldOwl = null;
    target.newOwl = null;
    target.oldFlagView = null;
    target.newFlagView = null;
    target.oldPhoneNumber = null;
    target.newPhoneNumberInputLayout = null;
    target.newPhoneNumber = null;
    target.resendButton = null;
    target.resendTimer = null;
    target.smsFlagView = null;
    target.smsPhoneNumber = null;
    target.smsCodeInputLayout = null;
    target.smsCode = null;

    // Detaching the listeners stops the kept views from holding on to the fragment, since each
    // anonymous listener references target.
    resendClickView.setOnClickListener(null);
    resendClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    flagSelectorClickView.setOnClickListener(null);
    flagSelectorClickView = null;
  }
}
