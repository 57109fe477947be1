/*
 * Attaches a PasswordHistoryViewHolder's password text, timestamp text and restore button to views
 * found under its row, and detaches them on unbind. Lookups are optional, so a row layout lacking
 * one of the ids leaves that field null rather than failing.
 */
package co.valrifen.android.main.user_items.accounts.detail.passhistory.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class PasswordHistoryViewHolder_ViewBinding implements Unbinder {
  private PasswordHistoryViewHolder target;

  @UiThread
  public PasswordHistoryViewHolder_ViewBinding(PasswordHistoryViewHolder target, View source) {
    this.target = target;

    target.passwordValue = Utils.findOptionalViewAsType(source, R.id.pass_value, "field 'passwordValue'", TextView.class);
    target.passwordTimeStamp = Utils.findOptionalViewAsType(source, R.id.time_updated, "field 'passwordTimeStamp'", TextView.class);
    target.restore = Utils.findOptionalViewAsType(source, R.id.restore_password_btn, "field 'restore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordHistoryViewHolder target = this.target;
    // Unbinding twice throws because the first call has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordValue = null;
    target.passwordTimeStamp = null;
    target.restore = null;
  }
}
