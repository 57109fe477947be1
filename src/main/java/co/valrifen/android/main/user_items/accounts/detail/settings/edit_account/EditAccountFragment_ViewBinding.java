/*
 * Connects an EditAccountFragment to its inflated layout. The constructor looks up the toolbar,
 * two input layouts and five text fields, writes them straight into the fragment's fields, and
 * routes clicks on the save button to onSavePressed. unbind undoes all of it. The form views are
 * optional lookups and stay null when the layout lacks them. The save button is required, so a
 * layout without it fails while binding. Each binding can be unbound once.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings.edit_account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

/**
 * Binds the edit-account form and its save button.
 */
public class EditAccountFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as spent, so a second unbind throws.
   */
  private EditAccountFragment target;

  /**
   * Kept so that unbind can detach the click listener set in the constructor.
   */
  private View saveButtonClickView;

  @UiThread
  public EditAccountFragment_ViewBinding(final EditAccountFragment target, View source) {
    this.target = target;

    // findOptionalViewAsType gives null when the id is absent and fails only when the view has
    // another type; the description string goes into that error message.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.edit_account_toolbar,
        "field 'toolbar'", Toolbar.class);
    target.nameInputLayout = Utils.findOptionalViewAsType(source,
        R.id.edit_account_name_input_layout, "field 'nameInputLayout'", TextInputLayout.class);
    target.nameEditText = Utils.findOptionalViewAsType(source,
        R.id.edit_account_name_edit_text, "field 'nameEditText'", TextInputEditText.class);
    target.urlEditText = Utils.findOptionalViewAsType(source,
        R.id.edit_account_url_edit_text, "field 'urlEditText'", TextInputEditText.class);
    target.usernameEditText = Utils.findOptionalViewAsType(source,
        R.id.edit_account_username_edit_text, "field 'usernameEditText'",
        TextInputEditText.class);
    target.passwordInputLayout = Utils.findOptionalViewAsType(source,
        R.id.edit_account_password_input_layout, "field 'passwordInputLayout'",
        TextInputLayout.class);
    target.passwordEditText = Utils.findOptionalViewAsType(source,
        R.id.edit_account_password_edit_text, "field 'passwordEditText'",
        TextInputEditText.class);
    target.additionalInfoEditText = Utils.findOptionalViewAsType(source,
        R.id.edit_account_additional_info_edit_text, "field 'additionalInfoEditText'",
        TextInputEditText.class);
    // Required lookup: a layout without the save button throws here, naming the method the button
    // was meant to drive.
    View view = Utils.findRequiredView(source, R.id.edit_account_save_btn,
        "method 'onSavePressed'");
    saveButtonClickView = view;
    // The debouncing listener ignores a click that comes hard on the heels of another, so a fast
    // double tap calls onSavePressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSavePressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.nameInputLayout = null;
    target.nameEditText = null;
    target.urlEditText = null;
    target.usernameEditText = null;
    target.passwordInputLayout = null;
    target.passwordEditText = null;
    target.additionalInfoEditText = null;

    // Removing the listener ends the anonymous class's hold on the fragment once unbound.
    saveButtonClickView.setOnClickListener(null);
    saveButtonClickView = null;
  }
}
