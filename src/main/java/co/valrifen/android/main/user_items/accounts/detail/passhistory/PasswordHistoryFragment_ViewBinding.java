/*
 * Wires a PasswordHistoryFragment's toolbar, password list and empty-state text to views found
 * under a root view, and clears them again on unbind. The constructor looks up each view by id as
 * optional, so a missing view leaves its field null instead of failing. Unbind then drops the
 * target and nulls those fields.
 */
package co.valrifen.android.main.user_items.accounts.detail.passhistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class PasswordHistoryFragment_ViewBinding implements Unbinder {
  private PasswordHistoryFragment target;

  @UiThread
  public PasswordHistoryFragment_ViewBinding(PasswordHistoryFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentUiRecyclerView = Utils.findOptionalViewAsType(source, R.id.passwords_recycle_view, "field 'contentUiRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findOptionalViewAsType(source, R.id.no_passwords_tv, "field 'emptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordHistoryFragment target = this.target;
    // A second unbind call throws, since the first call has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contentUiRecyclerView = null;
    target.emptyView = null;
  }
}
