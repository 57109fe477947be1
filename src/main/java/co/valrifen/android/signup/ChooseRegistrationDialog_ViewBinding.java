/*
 * Connects ChooseRegistrationDialog to its inflated view for ButterKnife. The constructor looks up
 * each id in source, fills the dialog's view fields, and attaches touch and click listeners that
 * forward to the dialog's annotated methods. It keeps its own reference to every view that got a
 * listener, so that unbind can detach them. Optional views are left null when absent, but every
 * view carrying a listener must be present, and unbind reverses all of this and may run only once.
 */
package co.valrifen.android.signup;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class ChooseRegistrationDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null target marks the binding as already
   * released.
   */
  private ChooseRegistrationDialog target;

  /**
   * Held only so that unbind can remove the listeners attached to these views.
   */
  private View deleteUserView;
  private View proceedUserView;
  private View createAccountNonExisitingView;
  private View createAccountView;
  private View loginWithMykiAccView;
  private View restoreBckupView;
  private View enterpriseSignupView;
  private View eraseUserCancelView;
  private View warningCancelView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ChooseRegistrationDialog_ViewBinding(ChooseRegistrationDialog target, View source) {
    this.target = target;

    View view;
    // Optional lookups: a missing id yields null instead of failing, and the string names the
    // field in any type-mismatch error.
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.guideTv = Utils.findOptionalViewAsType(source, R.id.guide_tv, "field 'guideTv'", TextView.class);
    target.newUserLayout = Utils.findOptionalViewAsType(source, R.id.new_user_layout, "field 'newUserLayout'", LinearLayout.class);
    target.existingUserLayout = Utils.findOptionalViewAsType(source, R.id.existing_user_layout, "field 'existingUserLayout'", LinearLayout.class);
    target.eraseUserLayout = Utils.findOptionalViewAsType(source, R.id.erase_user_layout, "field 'eraseUserLayout'", LinearLayout.class);
    target.removedUserLayout = Utils.findOptionalViewAsType(source, R.id.removed_user_layout, "field 'removedUserLayout'", LinearLayout.class);
    target.warningLayout = Utils.findOptionalViewAsType(source, R.id.backup_warning_user_layout, "field 'warningLayout'", LinearLayout.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.delete_pb, "field 'progressBar'", ProgressBar.class);
    target.progressBarProceed = Utils.findOptionalViewAsType(source, R.id.proceed_pb, "field 'progressBarProceed'", ProgressBar.class);
    // Required lookup, because a listener is attached to this view; the same view is then cast and
    // stored as deleteRL.
    view = Utils.findRequiredView(source, R.id.delete_user_rl, "method 'buttonsTouched'");
    target.deleteRL = Utils.castView(view, R.id.delete_user_rl, "field 'deleteRL'", RelativeLayout.class);
    deleteUserView = view;
    // Forwards the motion event and returns the dialog's result, so buttonsTouched decides whether
    // the gesture is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.buttonsTouched(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.proceed_user_rl, "method 'buttonProceedTouched'");
    target.proceedRL = Utils.castView(view, R.id.proceed_user_rl, "field 'proceedRL'", RelativeLayout.class);
    proceedUserView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.buttonProceedTouched(p1);
      }
    });
    // This view is both the createAccountNonExisitingRL field and the click target for
    // onCreateNewAccountNewUser.
    view = Utils.findRequiredView(source, R.id.create_new_myki_account_nonexisiting, "method 'onCreateNewAccountNewUser'");
    target.createAccountNonExisitingRL = Utils.castView(view, R.id.create_new_myki_account_nonexisiting, "field 'createAccountNonExisitingRL'", RelativeLayout.class);
    createAccountNonExisitingView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread post, so a quick double tap cannot post two fragment events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateNewAccountNewUser();
      }
    });
    // Click-only views have no field in the dialog, so this binding is the only place that keeps
    // them.
    view = Utils.findRequiredView(source, R.id.create_new_myki_account, "method 'onCreateNewMykiAccountBtn'");
    createAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateNewMykiAccountBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_with_myki_acc, "method 'onLoginWithMykiAccountBtn'");
    loginWithMykiAccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginWithMykiAccountBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.restore_from_bckup, "method 'onRestoreMykiAccountBtn'");
    restoreBckupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestoreMykiAccountBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_signup_myki_acc, "method 'onEnterpriseSignup'");
    enterpriseSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnterpriseSignup();
      }
    });
    view = Utils.findRequiredView(source, R.id.erase_user_cancel_btn, "method 'onCancelBtn'");
    eraseUserCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.warning_cancel_btn, "method 'onWarningCancelBtn'");
    warningCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWarningCancelBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseRegistrationDialog target = this.target;
    // Guards against a second unbind: target is cleared on the next line, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the dialog holds no views from a destroyed layout.
    target.title = null;
    target.guideTv = null;
    target.newUserLayout = null;
    target.existingUserLayout = null;
    target.eraseUserLayout = null;
    target.removedUserLayout = null;
    target.warningLayout = null;
    target.progressBar = null;
    target.progressBarProceed = null;
    target.deleteRL = null;
    target.proceedRL = null;
    target.createAccountNonExisitingRL = null;

    // Detaches each listener before dropping the reference, since the listeners capture target and
    // would otherwise keep forwarding events to the dialog.
    deleteUserView.setOnTouchListener(null);
    deleteUserView = null;
    proceedUserView.setOnTouchListener(null);
    proceedUserView = null;
    createAccountNonExisitingView.setOnClickListener(null);
    createAccountNonExisitingView = null;
    createAccountView.setOnClickListener(null);
    createAccountView = null;
    loginWithMykiAccView.setOnClickListener(null);
    loginWithMykiAccView = null;
    restoreBckupView.setOnClickListener(null);
    restoreBckupView = null;
    enterpriseSignupView.setOnClickListener(null);
    enterpriseSignupView = null;
    eraseUserCancelView.setOnClickListener(null);
    eraseUserCancelView = null;
    warningCancelView.setOnClickListener(null);
    warningCancelView = null;
  }
}
