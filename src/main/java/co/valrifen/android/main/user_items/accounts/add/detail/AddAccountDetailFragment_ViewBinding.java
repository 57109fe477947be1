/*
 * Connects the fragment's view fields to the inflated layout and wires the save button to
 * onSavePressed; unbind undoes both. The constructor looks up ten fields as optional, so a missing
 * id leaves that field null. The save button is required, and a layout without it fails at once.
 * unbind works once only: a second call throws, because target is already null. Clicks go through
 * a debouncing listener, which drops a click that comes too soon after one already handled.
 */
package co.valrifen.android.main.user_items.accounts.add.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

/**
 * Binds the add-account form and its save button.
 */
public class AddAccountDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks the bindings as cleared.
   */
  private AddAccountDetailFragment target;

  /**
   * Kept only so unbind can take the click listener off the button.
   */
  private View saveButtonClickView;

  @UiThread
  public AddAccountDetailFragment_ViewBinding(final AddAccountDetailFragment target, View source) {
    this.target = target;

    // The quoted name goes into the error message when the found view has a different type.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.add_account_detail_toolbar,
        "field 'toolbar'", Toolbar.class);
    target.iconView = Utils.findOptionalViewAsType(source, R.id.add_account_detail_icon_image_view,
        "field 'iconView'", ImageView.class);
    target.titleView = Utils.findOptionalViewAsType(source, R.id.add_account_detail_title_text_view,
        "field 'titleView'", TextView.class);
    target.nameInputLayout = Utils.findOptionalViewAsType(source,
        R.id.add_account_detail_name_input_layout, "field 'nameInputLayout'", TextInputLayout.class);
    target.nameEditText = Utils.findOptionalViewAsType(source,
        R.id.add_account_detail_name_edit_text, "field 'nameEditText'", TextInputEditText.class);
    target.urlEditText = Utils.findOptionalViewAsType(source,
        R.id.add_account_detail_url_edit_text, "field 'urlEditText'", TextInputEditText.class);
    target.usernameEditText = Utils.findOptionalViewAsType(source,
        R.id.add_account_detail_username_edit_text, "field 'usernameEditText'",
        TextInputEditText.class);
    target.passwordInputLayout = Utils.findOptionalViewAsType(source,
        R.id.add_account_detail_password_input_layout, "field 'passwordInputLayout'",
        TextInputLayout.class);
    target.passwordEditText = Utils.findOptionalViewAsType(source,
        R.id.add_account_detail_password_edit_text, "field 'passwordEditText'",
        TextInputEditText.class);
    target.additionalInfoEditText = Utils.findOptionalViewAsType(source,
        R.id.add_account_detail_additional_info_edit_text, "field 'additionalInfoEditText'",
        TextInputEditText.class);
    // Required lookup: throws when the layout has no save button, naming onSavePressed in the
    // message.
    View view = Utils.findRequiredView(source, R.id.add_account_detail_save_btn,
        "method 'onSavePressed'");
    saveButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener holds the fragment from the constructor argument, not the field, so it
        // would keep calling after unbind if left in place.
        target.onSavePressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAccountDetailFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iconView = null;
    target.titleView = null;
    target.nameInputLayout = null;
    target.nameEditText = null;
    target.urlEditText = null;
    target.usernameEditText = null;
    target.passwordInputLayout = null;
    target.passwordEditText = null;
    target.additionalInfoEditText = null;

    // Removing the listener drops its hold on the fragment, and the button can no longer call
    // onSavePressed after unbind.
    saveButtonClickView.setOnClickListener(null);
    saveButtonClickView = null;
  }
}
