/*
 * Connects the info tab fragment to its inflated layout. The constructor looks up the four text
 * views as optional, so a layout without one leaves that field null, and looks up the four buttons
 * as required, wiring each one to its handler on the fragment; the reveal button is also stored in
 * a field. It keeps the target and the four clicked views so that unbind can clear the fragment's
 * view fields and detach every listener, after which it cannot be used again.
 */
package co.valrifen.android.main.user_items.accounts.detail.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

/**
 * Binds the info tab's views and wires its four buttons.
 */
public class ADInfoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are gone.
   */
  private ADInfoFragment target;

  /**
   * Kept only so unbind can remove the listeners set in the constructor.
   */
  private View showPasswordClickView;
  private View copyUsernameClickView;
  private View copyPasswordClickView;
  private View passwordHistoryClickView;

  @UiThread
  public ADInfoFragment_ViewBinding(final ADInfoFragment target, View source) {
    this.target = target;

    target.usernameView = Utils.findOptionalViewAsType(source, R.id.ad_info_username_text_view,
        "field 'usernameView'", TextView.class);
    target.passwordView = Utils.findOptionalViewAsType(source, R.id.ad_info_password_text_view,
        "field 'passwordView'", TextView.class);
    target.urlView = Utils.findOptionalViewAsType(source, R.id.ad_info_url_text_view,
        "field 'urlView'", TextView.class);
    target.notesView = Utils.findOptionalViewAsType(source, R.id.ad_info_notes_text_view,
        "field 'notesView'", TextView.class);
    View view;
    // findRequiredView throws when the id is missing and names the handler method in the message,
    // so every button must be in the layout.
    view = Utils.findRequiredView(source, R.id.ad_info_show_password_btn, "method 'onShowPassword'");
    // This button is both a click target and a field, so the view found for the click is cast and
    // stored as well.
    target.showPasswordButton = Utils.castView(view, R.id.ad_info_show_password_btn,
        "field 'showPasswordButton'", Button.class);
    showPasswordClickView = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another, before the
    // listener is enabled again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShowPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_info_copy_username_btn, "method 'onCopyUsername'");
    copyUsernameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCopyUsername();
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_info_copy_password_btn, "method 'onCopyPassword'");
    copyPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCopyPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_info_password_history_btn,
        "method 'onPasswordHistory'");
    passwordHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPasswordHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ADInfoFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the fragment's @Nullable view fields null once the view is
    // gone.
    target.usernameView = null;
    target.passwordView = null;
    target.showPasswordButton = null;
    target.urlView = null;
    target.notesView = null;

    // Each listener is removed before its view field is cleared, so the views stop holding
    // listeners that refer to the fragment.
    showPasswordClickView.setOnClickListener(null);
    showPasswordClickView = null;
    copyUsernameClickView.setOnClickListener(null);
    copyUsernameClickView = null;
    copyPasswordClickView.setOnClickListener(null);
    copyPasswordClickView = null;
    passwordHistoryClickView.setOnClickListener(null);
    passwordHistoryClickView = null;
  }
}
