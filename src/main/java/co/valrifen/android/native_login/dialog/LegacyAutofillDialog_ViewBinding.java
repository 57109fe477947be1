/*
 * Connects the autofill dialog's layout to the dialog object. The constructor looks up each view
 * under the given root and stores it in a field of the target, and it attaches click handlers on
 * six required views that call the target's methods. Optional views that are absent from the
 * layout are left null. A missing required view, or a view of the wrong type, throws during
 * construction. The binding keeps the target and the six clickable views so that unbind can later
 * null every bound field and detach each listener, and unbind may run only once per binding.
 */
package co.valrifen.android.native_login.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

import me.grantland.widget.AutofitTextView;

public class LegacyAutofillDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields this binding fills. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private LegacyAutofillDialog target;

  /**
   * This field and the five like it below each hold one clickable view found in the constructor.
   * They are kept only so that unbind can remove that view's click listener.
   */
  private View view2131296290;

  private View view2131296441;

  private View view2131296362;

  private View view2131296642;

  private View view2131296373;

  private View view2131296662;

  @UiThread
  public LegacyAutofillDialog_ViewBinding(final LegacyAutofillDialog target, View source) {
    this.target = target;

    // Scratch variable reused for each required clickable view, so the field stored on the target,
    // the field kept here and the view given the listener are the same object.
    View view;
    // These first two lookups use plain findViewById with no type check, so each field gets
    // whatever View carries the id, or null when no view does.
    target.fingerprintInfoLayout = source.findViewById(R.id.fingerprint_info_layout);
    target.fingerprintIconLayout = source.findViewById(R.id.fingerprint_icon_layout);
    // findOptionalViewAsType returns null when the id is absent and throws only if a view is
    // present with an unexpected type. Code reading these optional fields has to allow for null,
    // for example fingerprintCircle stays null in a layout with no circle_bg view.
    target.usePinCode =
        Utils.findOptionalViewAsType(source, R.id.lock_screen_use_pin_code_text_view, "field 'usePinCode'", TextView.class);
    target.fingerprintIcon =
        Utils.findOptionalViewAsType(source, R.id.fingerprint_icon, "field 'fingerprintIcon'", ImageView.class);
    target.fingerprintTitle =
        Utils.findOptionalViewAsType(source, R.id.fingerprint_title, "field 'fingerprintTitle'", AutofitTextView.class);
    target.fingerprintCircle =
        Utils.findOptionalViewAsType(source, R.id.circle_bg, "field 'fingerprintCircle'", ImageView.class);
    // findRequiredView throws IllegalStateException, naming the description string, when the id is
    // absent. Each required button follows the same four steps: find it, cast it to the field
    // type, remember it for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.cancel_dialog_btn, "method 'onCancelPressed'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_dialog_btn, "field 'cancelBtn'", TextView.class);
    view2131296290 = view;
    // DebouncingOnClickListener drops a click that arrives before the previously accepted click
    // has been released on the main thread, so a quick double tap calls onCancelPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelPressed();
      }
    });
    // Same four steps as the cancel button; a tap reaches onPincodeClicked.
    view = Utils.findRequiredView(source, R.id.pincode_btn, "method 'onPincodeClicked'");
    target.pincodeBtn = Utils.castView(view, R.id.pincode_btn, "field 'pincodeBtn'", TextView.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPincodeClicked();
      }
    });
    // The containers and the account list are optional, so a layout may omit any of them and the
    // matching field stays null.
    target.fingerprintLayout =
        Utils.findOptionalViewAsType(source, R.id.fingerprint_layout, "field 'fingerprintLayout'", ConstraintLayout.class);
    target.pincodeLayout =
        Utils.findOptionalViewAsType(source, R.id.dialog_pincode_layout, "field 'pincodeLayout'", ConstraintLayout.class);
    target.accountsLayout =
        Utils.findOptionalViewAsType(source, R.id.dialogAccountsLayout, "field 'accountsLayout'", ConstraintLayout.class);
    target.dialogAccountsRV =
        Utils.findOptionalViewAsType(source, R.id.dialog_accounts_recyclerview, "field 'dialogAccountsRV'", RecyclerView.class);
    target.pinCodePB =
        Utils.findOptionalViewAsType(source, R.id.lock_screen_progress_bar, "field 'pinCodePB'", ProgressBar.class);
    // Required fingerprint button; a tap reaches onFingerprintClicked.
    view = Utils.findRequiredView(source, R.id.fingerprint_btn, "method 'onFingerprintClicked'");
    target.fingerprintBtn = Utils.castView(view, R.id.fingerprint_btn, "field 'fingerprintBtn'", TextView.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFingerprintClicked();
      }
    });
    // Optional empty-list message view; it is null when the layout has no account_picker_empty_ui
    // view.
    target.emptyView =
        Utils.findOptionalViewAsType(source, R.id.account_picker_empty_ui, "field 'emptyView'", TextView.class);
    // Required search button, bound as a Button; castView throws if the view with this id is of
    // another type.
    view = Utils.findRequiredView(source, R.id.account_picker_search_btn, "method 'onSearchClicked'");
    target.search = Utils.castView(view, R.id.account_picker_search_btn, "field 'search'", Button.class);
    view2131296642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    // Required add-account button; a tap calls oAddAccountClicked on the target.
    view = Utils.findRequiredView(source, R.id.account_picker_add_account_btn, "method 'oAddAccountClicked'");
    target.addAccount = Utils.castView(view, R.id.account_picker_add_account_btn, "field 'addAccount'", Button.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oAddAccountClicked();
      }
    });
    // The ten digit labels and the ten fab buttons that follow are all optional and get no click
    // listeners here. Each fabN is paired with fabN_numView only by the shared digit in its id
    // name.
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
    // Backspace is the last of the six required views with listeners; a tap calls
    // onBackSpacedClicked.
    view = Utils.findRequiredView(source, R.id.lock_screen_backspace, "method 'onBackSpacedClicked'");
    target.backspaceView = Utils.castView(view, R.id.lock_screen_backspace, "field 'backspaceView'", ImageView.class);
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackSpacedClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LegacyAutofillDialog target = this.target;
    // A second call throws "Bindings already cleared." because the first call sets this.target to
    // null before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the dialog's references to its views, so the view tree can be
    // freed even if the dialog object outlives it.
    target.fingerprintInfoLayout = null;
    target.fingerprintIconLayout = null;
    target.usePinCode = null;
    target.fingerprintIcon = null;
    target.fingerprintTitle = null;
    target.fingerprintCircle = null;
    target.cancelBtn = null;
    target.pincodeBtn = null;
    target.fingerprintLayout = null;
    target.pincodeLayout = null;
    target.accountsLayout = null;
    target.dialogAccountsRV = null;
    target.pinCodePB = null;
    target.fingerprintBtn = null;
    target.emptyView = null;
    target.search = null;
    target.addAccount = null;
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

    // Each anonymous listener captures the final target parameter. Without
    // setOnClickListener(null), these views would keep the dialog reachable after unbind.
    view2131296290.setOnClickListener(null);
    view2131296290 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
  }
}
